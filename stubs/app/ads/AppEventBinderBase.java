// Stand-in for the Google Mobile Ads SDK's listener proxy base (the SDK is not served here).
package app.ads;

import android.os.IBinder;

public class AppEventBinderBase extends BinderProxy {
    public AppEventBinderBase(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor);
    }
}
