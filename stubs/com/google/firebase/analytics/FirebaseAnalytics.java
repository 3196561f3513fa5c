// Stand-in for Firebase Analytics' FirebaseAnalytics (the library is not served here): there is no
// analytics service to upload to, so each event is written to the device log under the tag "FA".
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Only logs, while the SDK queues the event for upload to Google Analytics.
        Log.i("FA", "Logging event: " + name + (params != null ? ", " + params : ""));
    }
}
