// Stand-in for Google Play services' IObjectWrapper (the ads SDK is not served here): a binder that
// carries a local object; a remote one is reached through a proxy.
package s4;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IObjectWrapper extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class ObjectWrapperStub extends app.ads.BinderStub implements IObjectWrapper {
        public ObjectWrapperStub() {
            super(DESCRIPTOR);
        }

        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IObjectWrapper ? (IObjectWrapper) local : new Proxy(binder);
        }

        /** The wrapper declares no calls. */
        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            return false;
        }
    }

    final class Proxy extends app.ads.BinderProxy implements IObjectWrapper {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
