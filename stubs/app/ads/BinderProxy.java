// Stand-in for the Google Mobile Ads SDK's binder proxy base (the SDK is not served here): holds the
// remote binder and its interface descriptor.
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
