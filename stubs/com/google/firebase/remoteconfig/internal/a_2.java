// Stand-in for Firebase Remote Config's ConfigFetchHandler (the library is not served here): there is
// no config server, so a fetch reads the values set on this device in the "remote_config_server"
// preferences (key -> string value) and stores them as the fetched config.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class a_2 {
    public static final long i = TimeUnit.HOURS.toSeconds(12);

    private final SharedPreferences server;
    public final Executor c;
    public final r7.b_2 e;
    public final r7.h_2 g;

    public a_2(Context context, Executor executor, r7.b_2 fetchedConfigs, r7.h_2 metadata) {
        this.server = context.getSharedPreferences("remote_config_server", Context.MODE_PRIVATE);
        this.c = executor;
        this.e = fetchedConfigs;
        this.g = metadata;
    }

    /** Fetches unless the last fetch is younger than the minimum interval; the task holds the fetched config, or null. */
    public Task<r7.d_2> a(Task<r7.d_2> cachedFetch, long minimumFetchIntervalInSeconds) throws Exception {
        long now = System.currentTimeMillis();
        long lastFetch = g.b();
        // The interval is checked only against the stored fetch time, while the SDK's fetch
        // handler also honours the backoff the backend asks for after throttled requests.
        if (cachedFetch.isSuccessful() && cachedFetch.getResult() != null && lastFetch >= 0
                && now < lastFetch + TimeUnit.SECONDS.toMillis(minimumFetchIntervalInSeconds)) {
            return Tasks.forResult(null);
        }
        JSONObject values = new JSONObject();
        for (Map.Entry<String, ?> entry : server.getAll().entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        r7.d_2 fetched = new r7.d_2(values, now);
        e.d(fetched);
        g.c(now);
        return Tasks.forResult(fetched);
    }
}
