// Stand-in for the Google Mobile Ads SDK's ad listener binder interface (the SDK is not served here).
package app.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdListenerParcel extends IInterface {
    void onAdFailedToLoad(int errorCode) throws RemoteException;
}
