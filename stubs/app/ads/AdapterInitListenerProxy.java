// Stand-in for the Google Mobile Ads SDK's adapter initialization callback proxy (the SDK is not
// served here).
package app.ads;

import android.os.IBinder;

public final class AdapterInitListenerProxy extends BinderProxy implements AdapterInitListener {
    public AdapterInitListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
    }
}
