// Stand-in for the Google Mobile Ads SDK's mediation listener proxy (the SDK is not served here).
package app.ads;

import android.os.IBinder;

public final class MediationAdapterListenerProxy extends BinderProxy implements MediationAdapterListener {
    public MediationAdapterListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
    }
}
