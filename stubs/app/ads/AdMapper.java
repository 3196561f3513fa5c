// Stand-in for the Google Mobile Ads SDK's AdMapper binder interface (the SDK is not served here).
package app.ads;

import android.os.IInterface;

public interface AdMapper extends IInterface {
}
