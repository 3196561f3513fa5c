/*
 * Reaches the settings screen as a user does and checks what it shows and stores. open() builds a
 * MainActivity, clicks its settings button and starts SettingsActivity from the Intent Robolectric
 * recorded. Each change is checked in the widgets, in the settings.xml preferences and through
 * ServiceLocator, and a second open() shows stored values on a new screen.
 */
package com.dravetec.screencap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import app.binding.SettingsBinding;
import app.screenshot.ServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The settings screen, opened from the home screen's settings button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private SharedPreferences prefs;

    /**
     * These statics outlive a single test, so they are set back before each one.
     */
    @Before
    public void reset() {
        ServiceLocator.preferences = null;
        MainActivity.captureRequested = false;
    }

    private ActivityController<SettingsActivity> open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.btnSettings.performClick();
        // Robolectric records startActivity instead of launching, so the settings button's Intent
        // is read back here and replayed below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        prefs = main.getSharedPreferences("settings.xml", 0);
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup();
    }

    @Test
    public void switchesShowStoredValuesAndStoreToggles() {
        SettingsBinding b = open().get().binding;
        assertTrue(b.switchScreenshotPreview.isChecked());
        assertFalse(b.switchSuccessToast.isChecked());
        assertFalse(b.switchVibrate.isChecked());

        b.switchScreenshotPreview.performClick();
        // The toast is toggled through its section row, not its switch, so the row's click path is
        // covered too.
        b.sectionToastOnSuccess.performClick();
        b.switchVibrate.performClick();
        // Each default is the opposite of the expected value, so a key that was never written
        // fails.
        assertFalse(prefs.getBoolean("sp_1", true));
        assertTrue(prefs.getBoolean("sst_1", false));
        assertTrue(prefs.getBoolean("ehf_1", false));
        assertTrue(ServiceLocator.INSTANCE.getPreferences().isSstEnabled());

        SettingsBinding again = open().get().binding;
        assertFalse(again.switchScreenshotPreview.isChecked());
        assertTrue(again.switchSuccessToast.isChecked());
        assertTrue(again.switchVibrate.isChecked());
        again.sectionScreenshotPreview.performClick();
        assertTrue(again.switchScreenshotPreview.isChecked());
        assertTrue(prefs.getBoolean("sp_1", false));
    }

    @Test
    public void sizeBarShowsStoredSizeResizesIconAndStoresIt() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        SettingsBinding b = open().get().binding;
        // Both asserted pairs fit size = progress + 20 dp: 5 gives 25 here and 30 gives 50 below,
        // times density in pixels.
        assertEquals(5, b.seekBarFloatingIconSize.getProgress());
        assertEquals((int) (25 * density), b.ivFloatingIcon.getLayoutParams().width);

        // setProgress from code fires the change listener with fromUser false, and the asserts
        // below show the value is stored anyway.
        b.seekBarFloatingIconSize.setProgress(30);
        assertEquals(50, prefs.getInt("fis_1", 0));
        assertEquals(50, ServiceLocator.INSTANCE.getPreferences().getHeadSize());
        assertEquals((int) (50 * density), b.ivFloatingIcon.getLayoutParams().height);

        SettingsBinding again = open().get().binding;
        assertEquals(30, again.seekBarFloatingIconSize.getProgress());
        assertEquals((int) (50 * density), again.ivFloatingIcon.getLayoutParams().width);
    }

    @Test
    public void leavingSettingsSetsCaptureRequested() {
        ActivityController<SettingsActivity> settings = open();
        assertFalse(MainActivity.captureRequested);
        settings.pause();
        assertTrue(MainActivity.captureRequested);
    }
}
