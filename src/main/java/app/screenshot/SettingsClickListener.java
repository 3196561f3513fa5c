package app.screenshot;

import android.view.View;

import app.binding.SettingsBinding;
import com.dravetec.screencap.SettingsActivity;

/**
 * A row click toggles its switch. performClick runs the switch's own click handling as a direct tap
 * would. Kind 0 targets the preview switch, and any other value targets the success-toast switch.
 */
public final class SettingsClickListener implements View.OnClickListener {

    public final int kind;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                SettingsActivity settings = this.activity;
                SettingsBinding binding = settings.binding;
                binding.switchScreenshotPreview.performClick();
            }
            default -> {
                SettingsActivity settings = this.activity;
                SettingsBinding binding = settings.binding;
                binding.switchSuccessToast.performClick();
            }
        }
    }
}
