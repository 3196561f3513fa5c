// Stand-in for the Google Mobile Ads SDK's ad loader factory (the SDK is not served here): holds the
// service client and reports when a loader falls back to the offline ad.
package app.ads;

import android.content.Context;
import android.util.Log;

public final class AdLoaderFactory {
    public final Object client;

    public AdLoaderFactory(Object client) {
        this.client = client;
    }

    public static void reportFallback(Context context, String adType) {
        Log.i("Ads", "Using fallback for ad type " + adType + " in " + context.getPackageName());
    }
}
