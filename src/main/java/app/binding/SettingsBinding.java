/*
 * Abstract binding for the settings screen, exposing its toolbar, three switches, two of their
 * sections, and the floating-icon preview and size seek bar, with no bound variables. The static
 * inflate builds it from the activity_settings layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.dravetec.screencap.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SettingsBinding extends ViewDataBinding {

    public static final int layoutId = 0;

    public final AppCompatImageView ivFloatingIcon;

    public final LinearLayout sectionScreenshotPreview;

    public final LinearLayout sectionToastOnSuccess;

    public final SeekBar seekBarFloatingIconSize;

    public final SwitchMaterial switchScreenshotPreview;

    public final SwitchMaterial switchSuccessToast;

    public final SwitchMaterial switchVibrate;

    public final MaterialToolbar toolbar;

    /**
     * actionBar, ivIconFloatingIconSize, sectionVibrate and tvTextFloatingIconSize are accepted
     * but not kept, so no field exposes them.
     */
    public SettingsBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            AppBarLayout actionBar,
            AppCompatImageView ivFloatingIcon,
            AppCompatImageView ivIconFloatingIconSize,
            LinearLayout sectionScreenshotPreview,
            LinearLayout sectionToastOnSuccess,
            LinearLayout sectionVibrate,
            SeekBar seekBarFloatingIconSize,
            SwitchMaterial switchScreenshotPreview,
            SwitchMaterial switchSuccessToast,
            SwitchMaterial switchVibrate,
            MaterialToolbar toolbar,
            TextView tvTextFloatingIconSize
    ) {
        super(bindingComponent, view, localFieldCount);
        this.ivFloatingIcon = ivFloatingIcon;
        this.sectionScreenshotPreview = sectionScreenshotPreview;
        this.sectionToastOnSuccess = sectionToastOnSuccess;
        this.seekBarFloatingIconSize = seekBarFloatingIconSize;
        this.switchScreenshotPreview = switchScreenshotPreview;
        this.switchSuccessToast = switchSuccessToast;
        this.switchVibrate = switchVibrate;
        this.toolbar = toolbar;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the caller must attach the returned
        // root itself, plus a null component; the cast throws ClassCastException if the inflated
        // layout maps to a different binding type.
        return (SettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, null, false, null);
    }

}
