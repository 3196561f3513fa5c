/*
 * Wraps the q7.c_2 instance obtained through com.google.firebase.a_2.b() and answers boolean
 * lookups from it. The constructor submits settings holding 3600 as a task on the config's
 * executor, and RemoteConfigCompleteListener hears of its completion on the main thread.
 * getBoolean checks the activated values first, then the defaults, and falls back to false with a
 * warning.
 */
package app.screenshot;

import android.util.Log;

import java.util.concurrent.Executor;

import app.config.RemoteConfigCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import org.json.JSONException;

public final class RemoteConfig {
    public q7.c_2 firebaseConfig;

    public RemoteConfig() {
        com.google.firebase.a_2 firebaseApp = com.google.firebase.a_2.b();
        firebaseApp.a();
        q7.c_2 config = firebaseApp.d.a(q7.k_2.class).c();
        this.firebaseConfig = config;

        q7.h_2.b_2 configSettings = new q7.h_2.b_2();
        configSettings.a = 3600L;
        q7.h_2 settings = new q7.h_2(configSettings, null);
        q7.c_2 config2 = this.firebaseConfig;
        q7.b_2 action = new q7.b_2(config2, settings);

        // Tasks.call runs action on config2.b and returns a Task. The constructor returns without
        // waiting for it.
        Task<Void> task = Tasks.call(config2.b, action);

        RemoteConfigCompleteListener listener = new RemoteConfigCompleteListener(this);
        Task<Void> taskImpl = task;
        Executor executor = TaskExecutors.MAIN_THREAD;

        taskImpl.addOnCompleteListener(executor, listener);
    }

    public final boolean getBoolean(String key) {
        r7.f_2 aValue = this.firebaseConfig.g;
        r7.d_2 activatedConfigs = r7.f_2.b(aValue.c);
        String defaultValue = null;
        String activatedValue;
        // A missing config set and a key whose lookup throws JSONException both count as having no
        // activated value.
        if (activatedConfigs != null) {
            try {
                activatedValue = activatedConfigs.b.getString(key);
            } catch (JSONException e) {
                activatedValue = null;
            }
        } else {
            activatedValue = null;
        }
        if (activatedValue != null) {
            // A value matching pattern e reads as true and one matching f as false. A value
            // matching neither falls through to the defaults. Only an activated match calls
            // aValue.a before returning.
            if (r7.f_2.e.matcher(activatedValue).matches()) {
                aValue.a(key, r7.f_2.b(aValue.c));
                return true;
            }
            if (r7.f_2.f.matcher(activatedValue).matches()) {
                aValue.a(key, r7.f_2.b(aValue.c));
                return false;
            }
        }
        r7.d_2 defaultConfigs = r7.f_2.b(aValue.d);
        if (defaultConfigs != null) {
            try {
                defaultValue = defaultConfigs.b.getString(key);
            } catch (JSONException e) {
                // key has no default value
            }
        }
        if (defaultValue != null) {
            if (r7.f_2.e.matcher(defaultValue).matches()) {
                return true;
            }
            if (r7.f_2.f.matcher(defaultValue).matches()) {
                return false;
            }
        }
        // Reached when neither source holds a value matching e or f, including when the key is
        // absent from both.
        Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean", key));
        return false;
    }
}
