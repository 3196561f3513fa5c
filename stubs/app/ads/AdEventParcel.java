// Stand-in for the Google Mobile Ads SDK's AdEventParcel binder interface (the SDK is not served here).
package app.ads;

import android.os.IInterface;

public interface AdEventParcel extends IInterface {
}
