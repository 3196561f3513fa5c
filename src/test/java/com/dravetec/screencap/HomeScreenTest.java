/*
 * Walks the home screen through its steps: storage permission, overlay permission, screen-capture
 * consent and start/stop of CaptureService. Each step's result changes which of the four buttons
 * are enabled. Permission results and activity results are delivered by hand through Robolectric
 * shadows. Static CaptureService and ServiceLocator fields are reset before the activity is built,
 * because button state is read from them.
 */
package com.dravetec.screencap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import app.binding.HomeBinding;
import app.screenshot.ServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;

/** The home screen as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private HomeBinding b;
    private ShadowApplication app;

    @Before
    public void start() {
        // These statics keep their values across tests in one JVM, so they are cleared before the
        // activity reads them during setup.
        CaptureService.serviceRunning = false;
        CaptureService.projectionIntent = null;
        ServiceLocator.preferences = null;
        // Overlays start denied so the first test sees only the storage step enabled.
        ShadowSettings.setCanDrawOverlays(false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        b = activity.binding;
        app = shadowOf(activity.getApplication());
    }

    private void grantAll() {
        app.grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ShadowSettings.setCanDrawOverlays(true);
        // Pause then resume makes the activity re-check both grants, since the permissions change
        // after setup has already run.
        controller.pause().resume();
    }

    @Test
    public void storageStepThenOverlayStepThenStart() {
        assertTrue(b.btnFourth.isEnabled());
        assertFalse(b.btnThird.isEnabled());
        assertFalse(b.btnFirst.isEnabled());
        assertFalse(b.btnSecond.isEnabled());

        b.btnFourth.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Storage is requested with code 101; the overlay settings screen uses 102 and capture
        // consent uses 103.
        assertEquals(101, request.requestCode);
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);
        // The grant goes into the shadow first, so any permission check made while handling the
        // result sees it as granted.
        app.grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Robolectric does not deliver permission results by itself, so the callback is invoked
        // directly.
        activity.onRequestPermissionsResult(101, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertFalse(b.btnFourth.isEnabled());
        assertTrue(b.btnSecond.isEnabled());
        assertTrue(b.btnThird.isEnabled());
        assertFalse(b.btnFirst.isEnabled());

        b.btnThird.performClick();
        ShadowActivity.IntentForResult overlay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(102, overlay.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), overlay.intent.getDataString());
        ShadowSettings.setCanDrawOverlays(true);
        // The overlay result is RESULT_CANCELED, yet the start step opens. The state comes from
        // canDrawOverlays, not from the result code.
        shadowOf(activity).receiveResult(overlay.intent, Activity.RESULT_CANCELED, null);
        assertFalse(b.btnThird.isEnabled());
        assertTrue(b.btnFirst.isEnabled());
        assertEquals(activity.getString(R.string.home_start), b.tvFirst.getText().toString());
    }

    @Test
    public void deniedStorageKeepsTheStorageStep() {
        b.btnFourth.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(101, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(b.btnFourth.isEnabled());
        assertFalse(b.btnThird.isEnabled());
        assertFalse(b.btnFirst.isEnabled());
    }

    @Test
    public void startWithConsentRunsCaptureAndSecondPressStopsIt() {
        grantAll();
        b.btnFirst.performClick();
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(103, consent.requestCode);
        Intent data = new Intent();
        // The consent data object itself ends up in the static projectionIntent, checked by
        // assertSame.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, data);
        assertSame(data, CaptureService.projectionIntent);
        assertEquals(View.VISIBLE, b.layoutHint.getVisibility());
        // The start is only recorded, so the service is built and started by hand below.
        Intent started = app.getNextStartedService();
        assertEquals(CaptureService.class.getName(), started.getComponent().getClassName());

        // startCommand(0, 1) passes flags 0 and start id 1, as the first start after create.
        ServiceController<CaptureService> service = Robolectric.buildService(CaptureService.class, started).create().startCommand(0, 1);
        assertTrue(CaptureService.serviceRunning);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        // Idling lets the posted UI update switch the button label to home_stop once
        // serviceRunning is set.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.btnFirst.isEnabled());
        assertEquals(activity.getString(R.string.home_stop), b.tvFirst.getText().toString());

        b.btnFirst.performClick();
        assertEquals(CaptureService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        // Destroying the service runs onDestroy, which clears serviceRunning so the label returns
        // to home_start.
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CaptureService.serviceRunning);
        assertTrue(b.btnFirst.isEnabled());
        assertEquals(activity.getString(R.string.home_start), b.tvFirst.getText().toString());

        // Tapping the hint hides it, shows the welcome text and finishes the activity.
        b.layoutHint.performClick();
        assertEquals(View.GONE, b.layoutHint.getVisibility());
        assertEquals(View.VISIBLE, b.tvWelcome.getVisibility());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedConsentStartsNothing() {
        grantAll();
        b.btnFirst.performClick();
        // The start button stays disabled while consent is pending and is enabled again after a
        // refusal.
        assertFalse(b.btnFirst.isEnabled());
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        // A refusal starts no service and leaves projectionIntent null.
        assertNull(app.getNextStartedService());
        assertNull(CaptureService.projectionIntent);
        assertTrue(b.btnFirst.isEnabled());
    }

    @Test
    public void galleryAndSettingsButtonsOpenTheirScreens() {
        grantAll();
        b.btnSecond.performClick();
        // The gallery class is compared by name.
        assertEquals("com.dravetec.screencap.gallery.GalleryActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        b.btnSettings.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
