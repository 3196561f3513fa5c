/*
 * Saves a settings switch's new checked state to the shared preferences, under a key chosen by the
 * kind given at construction: 0 writes sp_1, 1 writes sst_1, and any other kind writes ehf_1.
 */
package app.screenshot;

import android.widget.CompoundButton;

import com.dravetec.screencap.SettingsActivity;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final SettingsActivity activity;

    public SettingsToggleListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0 -> {
                SettingsActivity settings = this.activity;
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the new value can be read right after the toggle.
                settings.getPrefs().prefs.edit().putBoolean("sp_1", isChecked).apply();
            }
            case 1 -> {
                SettingsActivity settings = this.activity;
                settings.getPrefs().prefs.edit().putBoolean("sst_1", isChecked).apply();
            }
            default -> {
                SettingsActivity settings = this.activity;
                settings.getPrefs().prefs.edit().putBoolean("ehf_1", isChecked).apply();
            }
        }
    }
}
