/*
 * Wraps the application's FirebaseAnalytics instance, fetched once in the constructor, so that
 * callers log a named event with its parameter bundle through logEvent.
 */
package app.analytics;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the app's events to analytics.
 */
public final class AnalyticsTracker {
    public final FirebaseAnalytics analytics;

    public AnalyticsTracker(Application application) {
        this.analytics = FirebaseAnalytics.getInstance(application);
    }

    public final void logEvent(String name, Bundle bundle) {
        this.analytics.logEvent(name, bundle);
    }
}
