/*
 * Applies the settings seek bar to the floating icon preview and to the stored head size as the
 * bar moves. Each change resizes the preview image view and writes the size to fis_1, which
 * FloatingHeadController reads when it builds a head.
 */
package app.screenshot;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.SettingsBinding;
import com.dravetec.screencap.SettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final SettingsActivity activity;

    public SizeSeekBarListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 maps to size 20. Progress 5 at density 2.0 gives size 25, which becomes 50
        // px.
        int newSize = progress + 20;
        int newSizeDp = (int) (((float) newSize) * activity.density);
        SettingsBinding settingsBinding = activity.binding;
        if (settingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView imageView = settingsBinding.ivFloatingIcon;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // A view without layout params gets new ConstraintLayout params.
        if (layoutParams == null) {
            layoutParams = new ConstraintLayout.LayoutParams(newSizeDp, newSizeDp);
        }
        layoutParams.height = newSizeDp;
        layoutParams.width = newSizeDp;
        imageView.setLayoutParams(layoutParams);
        imageView.requestLayout();
        imageView.invalidate();
        // apply writes in the background, and it runs on every change because fromUser is not
        // checked.
        activity.getPrefs().prefs.edit().putInt("fis_1", newSize).apply();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
