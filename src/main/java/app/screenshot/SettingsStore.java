/*
 * Reads app settings from the private preferences file named settings.xml through the application
 * context. The floating head size under fis_1 defaults to 25, and the sst_1 flag defaults to
 * false.
 */
package app.screenshot;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsStore {
    public final SharedPreferences prefs;

    public SettingsStore(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.prefs = applicationContext.getSharedPreferences("settings.xml", Context.MODE_PRIVATE);
    }

    public final int getHeadSize() {
        return this.prefs.getInt("fis_1", 25);
    }

    public final boolean isSstEnabled() {
        return this.prefs.getBoolean("sst_1", false);
    }
}
