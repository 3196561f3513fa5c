package app.screenshot;

public final class FetchConfigAction extends f8.f_2 implements e8.l_2 {
	public final RemoteConfig self;

	public FetchConfigAction(RemoteConfig remoteConfig) {
		super(1);
		this.self = remoteConfig;
	}

	@Override
	public Object g(Object obj) {
		q7.c_2 config = this.self.firebaseConfig;
		com.google.firebase.remoteconfig.internal.a_2 fetchHandler = config.f;
		// Falls back to com.google.firebase.remoteconfig.internal.a_2.i when no minimum fetch
		// interval is stored. The method always returns t7.i_2.a.
		long configFetchDelaySeconds = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", com.google.firebase.remoteconfig.internal.a_2.i);
		fetchHandler.e.b().g(fetchHandler.c, new u3.m_2(fetchHandler, configFetchDelaySeconds)).m(u3.s_2.p).n(config.b, new q7.a_2(config, 0));
		return t7.i_2.a;
	}
}
