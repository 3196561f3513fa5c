/*
 * A one-argument Kotlin lambda that ignores its argument. On each call it reads a stored interval
 * from the remote config's fetch handler and starts an asynchronous task chain with it.
 */
package app.screenshot;

public final class FetchConfigAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
	public final RemoteConfig self;

	public FetchConfigAction(RemoteConfig remoteConfig) {
		super(1);
		this.self = remoteConfig;
	}

	@Override
	public Object invoke(Object obj) {
		q7.c_2 config = this.self.firebaseConfig;
		com.google.firebase.remoteconfig.internal.a_2 fetchHandler = config.f;
		// Falls back to com.google.firebase.remoteconfig.internal.a_2.i when no minimum fetch
		// interval is stored. The method always returns Unit.INSTANCE.
		long configFetchDelaySeconds = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", com.google.firebase.remoteconfig.internal.a_2.i);
		// The stages run on the handler's and config's executors, so invoke returns before any
		// stage finishes and passes on no result or failure.
		fetchHandler.e.b().continueWithTask(fetchHandler.c, new u3.m_2(fetchHandler, configFetchDelaySeconds)).onSuccessTask(u3.s_2.p).onSuccessTask(config.b, new q7.a_2(config, 0));
		return kotlin.Unit.INSTANCE;
	}
}
