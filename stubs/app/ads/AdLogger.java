// Stand-in for the Google Mobile Ads SDK's logger (the SDK is not served here).
package app.ads;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {
    }

    public static void logError(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
