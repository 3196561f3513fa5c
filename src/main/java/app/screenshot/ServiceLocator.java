/*
 * Process-wide holder that creates the analytics tracker, remote config and settings store on
 * first request and returns the same instance afterwards. application must be assigned before
 * getAnalytics or getPreferences first runs, because both pass it through Objects.requireNonNull
 * and would throw NullPointerException. getRemoteConfig needs no application.
 */
package app.screenshot;

import android.app.Application;

import java.util.Objects;

import app.analytics.AnalyticsTracker;
import app.gallery.ScreenshotRepository;

public final class ServiceLocator {

    public static Application application;
    public static volatile ScreenshotRepository cache;
    public static volatile SettingsStore preferences;
    public static volatile RemoteConfig remoteConfig;
    public static volatile AnalyticsTracker analytics;
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    public final AnalyticsTracker getAnalytics() {
        AnalyticsTracker current = analytics;
        // Double-checked locking: the volatile read skips the lock once a tracker exists. The
        // second read under the lock stops two threads that both saw null from creating two
        // trackers. The other getters follow the same pattern.
        if (current == null) {
            synchronized (this) {
                current = analytics;
                if (current == null) {
                    current = new AnalyticsTracker(Objects.requireNonNull(application));
                    analytics = current;
                }
            }
        }
        return current;
    }

    public final RemoteConfig getRemoteConfig() {
        RemoteConfig current = remoteConfig;
        if (current == null) {
            synchronized (this) {
                current = remoteConfig;
                if (current == null) {
                    current = new RemoteConfig();
                    remoteConfig = current;
                }
            }
        }
        return current;
    }

    public final SettingsStore getPreferences() {
        SettingsStore current = preferences;
        if (current == null) {
            synchronized (this) {
                current = preferences;
                if (current == null) {
                    current = new SettingsStore(Objects.requireNonNull(application));
                    preferences = current;
                }
            }
        }
        return current;
    }
}
