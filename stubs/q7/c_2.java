// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (the library is not served here): the
// fetched, activated and default configs are files in the app's files folder, settings are kept in
// preferences, and activate copies a newer fetched config over the activated one.
package q7;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class c_2 {
    public final Executor b;
    public final r7.b_2 c;
    public final r7.b_2 d;
    public final r7.b_2 e;
    public final com.google.firebase.remoteconfig.internal.a_2 f;
    public final r7.f_2 g;
    public final r7.h_2 h;

    public c_2(Context context, String namespace) {
        this.b = Executors.newSingleThreadExecutor();
        this.c = new r7.b_2(context, namespace + "_fetch");
        this.d = new r7.b_2(context, namespace + "_activate");
        this.e = new r7.b_2(context, namespace + "_defaults");
        this.h = new r7.h_2(context.getSharedPreferences("frc_" + namespace + "_settings", Context.MODE_PRIVATE));
        this.f = new com.google.firebase.remoteconfig.internal.a_2(context, b, c, h);
        this.g = new r7.f_2(d, e);
    }

    /** Activates the fetched config when it is newer than the activated one; the task tells whether it did. */
    public Task<Boolean> a() {
        return Tasks.call(b, () -> {
            r7.d_2 fetched = c.c();
            if (fetched == null) {
                return false;
            }
            r7.d_2 activated = d.c();
            if (activated != null && fetched.c <= activated.c) {
                return false;
            }
            // Activation only swaps the files, while the SDK's activate also updates A/B Testing
            // experiments from the newly activated config.
            d.d(fetched);
            c.a();
            return true;
        });
    }
}
