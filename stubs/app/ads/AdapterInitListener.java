// Stand-in for the Google Mobile Ads SDK's AdapterInitListener binder interface (the SDK is not served here).
package app.ads;

import android.os.IInterface;

public interface AdapterInitListener extends IInterface {
}
