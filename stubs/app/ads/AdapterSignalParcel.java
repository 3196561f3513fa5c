// Stand-in for the Google Mobile Ads SDK's rewarded-video adapter listener lookup (the SDK is not
// served here): the local interface when the binder lives in this process, otherwise a proxy.
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class AdapterSignalParcel extends BinderProxy implements AdapterConfigParcel {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener";

    private AdapterSignalParcel(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    public static AdapterConfigParcel asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof AdapterConfigParcel ? (AdapterConfigParcel) local : new AdapterSignalParcel(binder);
    }
}
