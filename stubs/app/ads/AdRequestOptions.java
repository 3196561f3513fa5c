// Stand-in for the Google Mobile Ads SDK's request options (the SDK is not served here).
package app.ads;

import android.os.Bundle;

public final class AdRequestOptions {
    public final Bundle extras;

    public AdRequestOptions(Bundle extras) {
        this.extras = extras;
    }
}
