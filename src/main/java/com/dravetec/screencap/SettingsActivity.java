/*
 * Settings screen that binds switches backed by preferences and a slider for the floating icon's
 * size. Initial states come from a SettingsStore fetched lazily through SettingsPrefsSupplier.
 * Each change or click listener receives this activity plus an index that selects which setting it
 * handles. Pausing the screen sets MainActivity.captureRequested.
 */
package com.dravetec.screencap;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;
import app.binding.SettingsBinding;
import app.helpers.AppUtils;
import app.screenshot.SettingsClickListener;
import app.screenshot.SettingsStore;
import app.screenshot.SettingsToggleListener;
import app.screenshot.SizeSeekBarListener;

import kotlin.Lazy;

public final class SettingsActivity extends AppCompatActivity {

    public final Lazy prefs = AppUtils.lazyValue(SettingsPrefsSupplier.INSTANCE);
    public SettingsBinding binding;
    /**
     * The system display density, for example 2.0, used to turn the stored icon size into pixels.
     */
    public final float density = Resources.getSystem().getDisplayMetrics().density;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Toolbar Setup
        getDelegate().setSupportActionBar(binding.toolbar);

        // Raw keys with defaults: "sp_1" is on and "ehf_1" is off when nothing has been stored.
        binding.switchScreenshotPreview.setChecked(getPrefs().prefs.getBoolean("sp_1", true));
        binding.switchScreenshotPreview.setOnCheckedChangeListener(new SettingsToggleListener(this, 0));

        binding.sectionScreenshotPreview.setOnClickListener(new SettingsClickListener(this, 0));

        binding.switchSuccessToast.setChecked(getPrefs().isSstEnabled());
        binding.switchSuccessToast.setOnCheckedChangeListener(new SettingsToggleListener(this, 1));

        binding.switchVibrate.setChecked(getPrefs().prefs.getBoolean("ehf_1", false));
        binding.switchVibrate.setOnCheckedChangeListener(new SettingsToggleListener(this, 2));

        binding.sectionToastOnSuccess.setOnClickListener(new SettingsClickListener(this, 1));

        int currentSize = getPrefs().getHeadSize();
        int sizePx = (int) (currentSize * density);
        // The slider's 0 stands for a size of 20, so progress is the size minus 20. A stored 48
        // shows progress 28 and, at density 2.0, a 96 px preview.
        binding.seekBarFloatingIconSize.setProgress(currentSize - 20);
        ImageView imageView = binding.ivFloatingIcon;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // New params are created only when the view has none. Both sides are then set to the same
        // pixel size, so the preview stays square.
        if (params == null) {
            params = new ConstraintLayout.LayoutParams(sizePx, sizePx);
        }
        params.height = sizePx;
        params.width = sizePx;
        imageView.setLayoutParams(params);
        imageView.requestLayout();

        binding.seekBarFloatingIconSize.setOnSeekBarChangeListener(new SizeSeekBarListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        MainActivity.captureRequested = true;
    }

    public final SettingsStore getPrefs() {
        return (SettingsStore) prefs.getValue();
    }
}
