// Stand-in for Firebase Remote Config's ConfigMetadataClient (the library is not served here): the
// settings and the last fetch time, kept in preferences.
package r7;

import android.content.SharedPreferences;

public final class h_2 {
    public final SharedPreferences a;

    public h_2(SharedPreferences preferences) {
        this.a = preferences;
    }

    public void a(long minimumFetchIntervalInSeconds) {
        a.edit().putLong("minimum_fetch_interval_in_seconds", minimumFetchIntervalInSeconds).commit();
    }

    public long b() {
        return a.getLong("last_fetch_time_in_millis", -1L);
    }

    /**
     * Stores only the time, while the SDK's metadata client also records the fetch status with it.
     */
    public void c(long fetchTimeMillis) {
        a.edit().putLong("last_fetch_time_in_millis", fetchTimeMillis).commit();
    }
}
