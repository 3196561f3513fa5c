// Stand-in for the Google Mobile Ads SDK's AppEventListener binder interface (the SDK is not served here).
package app.ads;

import android.os.IInterface;

public interface AppEventListener extends IInterface {
}
