/*
 * Runs CaptureService, the floating-head screenshot service, end to end under Robolectric with
 * native graphics. The Screen shadow replaces MediaProjection so a capture draws a known
 * two-colour frame into the service's surface. MediaFiles stands in for the media store, backing
 * each inserted row with a cache file so saved PNGs can be decoded and deletes checked. setUp
 * resets the static state the service and these fakes share before each test: the stored
 * projection intent, the last capture result, the running flag and the stop flag. capture ties a
 * tap on the head to the matching lastResult, and every flow that needs a saved image goes through
 * it.
 */
package com.dravetec.screencap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.screenshot.FloatingHeadController;
import app.screenshot.PreviewWindow;
import app.vibration.VibrationHelper;
import kotlin.Pair;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CaptureServiceTest.Screen.class)
public class CaptureServiceTest {
    // Red and blue come out swapped from Robolectric's hardware canvas, so both colours have R == B.
    static final int LEFT = Color.GREEN;
    /**
     * These two are compared directly with the decoded PNG's corner pixels.
     */
    static final int RIGHT = Color.MAGENTA;

    /** The screen: the projection draws a frame with a green left half and a magenta right half. */
    @Implements(MediaProjection.class)
    public static class Screen {
        /**
         * Static so tests can read it after the service is destroyed; reset in setUp.
         */
        static boolean stopped;

        @Implementation
        protected void stop() {
            stopped = true;
        }

        @Implementation
        protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                Surface surface, VirtualDisplay.Callback callback, Handler handler) {
            // Draws straight into the surface the service passes, so whatever reads that surface
            // gets a green left half and a magenta right half at the requested size; the returned
            // display is null.
            Canvas canvas = surface.lockHardwareCanvas();
            canvas.drawColor(LEFT);
            Paint paint = new Paint();
            paint.setColor(RIGHT);
            // The right half starts at width / 2, so pixel (0, 0) is LEFT and the bottom-right
            // pixel is RIGHT.
            canvas.drawRect(width / 2f, 0, width, height, paint);
            surface.unlockCanvasAndPost(canvas);
            return null;
        }
    }

    /** The media store: each inserted row is a file in the cache folder. */
    public static class MediaFiles extends ContentProvider {
        /**
         * Maps each row uri to its backing file. The map is cleared in setUp while rows keeps
         * counting across tests, so file names stay distinct.
         */
        static final Map<Uri, File> files = new HashMap<>();
        static ContentValues lastValues;
        static int rows;

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Row ids count up from 1 on the given uri, and the file name is the row number
            // followed by the display name.
            Uri row = ContentUris.withAppendedId(uri, ++rows);
            File file = new File(getContext().getCacheDir(), rows + values.getAsString("_display_name"));
            files.put(row, file);
            lastValues = values;
            // Lets openOutputStream on the new row write straight into its file.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return row;
        }
        @Override public int delete(Uri uri, String where, String[] args) {
            File file = files.remove(uri);
            // Returns 1 only the first time a row is deleted; a second delete finds no entry and
            // returns 0, which the delete-failed toast check relies on.
            return file != null && file.delete() ? 1 : 0;
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted up front; the last test denies the media permission to check the refusal path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ShadowSettings.setCanDrawOverlays(true);
        MediaFiles.files.clear();
        // Registers MediaFiles under the media store authority so the service's inserts and
        // deletes land there.
        Robolectric.setupContentProvider(MediaFiles.class, MediaStore.AUTHORITY);
        // What MainActivity stores for request 103: the projection result with its token.
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Binder());
        CaptureService.projectionIntent = new Intent().putExtras(extras);
        // Resets the last result to id -1 with no uri, so capture never matches a stale result
        // from an earlier test.
        CaptureService.Companion.setLastResult(new Pair<>(-1, null));
        CaptureService.serviceRunning = false;
        Screen.stopped = false;
    }

    static void touch(View view, int action, float x, float y) {
        // Sends a single event at time 0 with the given action and coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void tap(View view) {
        // Down and up at the same point with no move in between, so the head sees a tap rather
        // than a drag.
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_UP, 10, 10);
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, each advancing the main looper by 50 ms of virtual time and sleeping
        // 10 ms of real time for background threads, about 10 s virtual in all; the final assert
        // fails the test if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the head and waits until the head is back; returns this capture's saved uri. */
    static Uri capture(CaptureService service) throws InterruptedException {
        View head = service.chatHeadHolder.headView;
        // instanceCount is read before the tap, and the wait requires lastResult to carry this id,
        // so it cannot pass on an older capture.
        int id = CaptureService.instanceCount;
        tap(head);
        // The head is hidden right after the tap and must be visible again before capture returns.
        assertEquals(View.INVISIBLE, head.getVisibility());
        idleUntil(() -> head.getVisibility() == View.VISIBLE && CaptureService.Companion.getLastResult().getFirst() == id);
        return CaptureService.Companion.getLastResult().getSecond();
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void tapOnHeadSavesFrameAsPngThenPreviewsVibratesAndTells() throws Exception {
        // Turns on the ehf_1 and sst_1 settings before the service is created; this test then
        // expects a preview, a vibration and a toast after the capture.
        app.getSharedPreferences("settings.xml", 0).edit().putBoolean("ehf_1", true).putBoolean("sst_1", true).commit();
        CaptureService service = Robolectric.buildService(CaptureService.class).create().get();

        Uri uri = capture(service);

        // The name is Screenshot_ followed by digits for date and time, separated by dashes and an
        // underscore, with a .png ending.
        assertTrue(MediaFiles.lastValues.getAsString("_display_name").matches("Screenshot_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.png"));
        assertEquals("DCIM/Screenshots", MediaFiles.lastValues.getAsString("relative_path"));
        Bitmap png;
        try (InputStream in = new FileInputStream(MediaFiles.files.get(uri))) {
            png = BitmapFactory.decodeStream(in);
        }
        // The saved image has the service's display width, and its corners carry the two halves
        // drawn by Screen.
        assertEquals(service.displayWidth, png.getWidth());
        assertEquals(LEFT, png.getPixel(0, 0));
        assertEquals(RIGHT, png.getPixel(png.getWidth() - 1, png.getHeight() - 1));
        assertTrue(service.previewHolder.previewView.isAttachedToWindow());
        // The capture vibration goes through VibratorManager's default vibrator, which must have
        // recorded vibration attributes.
        assertNotNull(shadowOf(service.getSystemService(VibratorManager.class).getDefaultVibrator())
                .getVibrationAttributesFromLastVibration());
        // Any mode but the manager's 1 vibrates through the plain vibrator.
        new VibrationHelper(service, 2).vibrate();
        assertTrue(shadowOf(service.getSystemService(Vibrator.class)).isVibrating());
        assertEquals(app.getString(R.string.screenshot_saved), toast());
    }

    @Test
    public void dragOntoRemoveTargetAndNotificationStopActionStopTheService() throws Exception {
        ServiceController<CaptureService> controller = Robolectric.buildService(CaptureService.class).create();
        CaptureService service = controller.get();
        assertTrue(CaptureService.serviceRunning);
        FloatingHeadController head = service.chatHeadHolder;
        float x = head.screenCenterX;
        // The drag ends at the horizontal centre, 10 px above the bottom, where releasing the head
        // stops the service.
        float y = head.screenHeight - 10;
        touch(head.headView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(head.headView, MotionEvent.ACTION_MOVE, x, y);
        touch(head.headView, MotionEvent.ACTION_MOVE, x, y);
        touch(head.headView, MotionEvent.ACTION_UP, x, y);
        // Release calls stopSelf; destroy then clears the running flag, removes the head window
        // and stops the projection.
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        assertFalse(CaptureService.serviceRunning);
        assertFalse(head.headView.isAttachedToWindow());
        assertTrue(Screen.stopped);

        service = Robolectric.buildService(CaptureService.class).create().get();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Sends the first action of notification 1; after idling, the service shows up as stopped.
        shadowOf(notifications).getNotification(1).actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ComponentName(app, CaptureService.class), shadowOf(app).getNextStoppedService().getComponent());

        // The Stop action of the notification below API 26 starts the service with its stop action.
        Intent stop = new Intent(app, CaptureService.class).setAction("com.dravetec.screencap.action_stop");
        // The stop action is handled by the start command, which stops the service itself.
        assertTrue(shadowOf(Robolectric.buildService(CaptureService.class, stop).create().startCommand(0, 1).get()).isStoppedBySelf());
    }

    @Test
    public void previewSharesDeletesSlidesOutOnTapAndDismissesAfterFiveSeconds() throws Exception {
        CaptureService service = Robolectric.buildService(CaptureService.class).create().get();
        PreviewWindow preview = service.previewHolder;
        Uri uri = capture(service);

        // Sharing starts an ACTION_SEND intent carrying the saved uri and closes the preview.
        preview.previewView.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertFalse(preview.previewView.isAttachedToWindow());

        // Delete still works from the detached preview's button: the first click removes the row,
        // and the second finds nothing and shows the failure toast.
        preview.previewView.findViewById(R.id.btnDelete).performClick();
        assertEquals(app.getString(R.string.image_delete_success), toast());
        assertFalse(MediaFiles.files.containsKey(uri));
        preview.previewView.findViewById(R.id.btnDelete).performClick();
        assertEquals(app.getString(R.string.image_delete_failed), toast());

        capture(service);
        // Tapping the image slides the preview out; 400 ms of looper time is enough for it to be
        // detached.
        preview.imageView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(preview.previewView.isAttachedToWindow());

        capture(service);
        assertTrue(preview.previewView.isAttachedToWindow());
        // Left alone, the preview stays up and is gone after 5300 ms, just past five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5300));
        assertFalse(preview.previewView.isAttachedToWindow());
    }

    @Test
    public void withoutProjectionResultOrPermissionsTheServiceStopsWithItsMessage() throws Exception {
        // With no stored projection result, the service stops itself during create.
        CaptureService.projectionIntent = null;
        assertTrue(shadowOf(Robolectric.buildService(CaptureService.class).create().get()).isStoppedBySelf());

        // A stored result without a projection token: the tap asks for the permission again.
        CaptureService.projectionIntent = new Intent();
        CaptureService service = Robolectric.buildService(CaptureService.class).create().get();
        // The service still starts. Only the tap finds the missing token, shows the toast, stops
        // the service and, after idling, opens MainActivity.
        assertFalse(shadowOf(service).isStoppedBySelf());
        tap(service.chatHeadHolder.headView);
        assertEquals(app.getString(R.string.reinitiate_permission), toast());
        assertTrue(shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ComponentName(app, MainActivity.class), shadowOf(app).getNextStartedActivity().getComponent());

        // Cleared so the next create does not see the flag left by the services above.
        CaptureService.serviceRunning = false;
        // Without the media permission the service shows its permission toast, stops itself and
        // leaves serviceRunning false.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        service = Robolectric.buildService(CaptureService.class).create().get();
        assertEquals(app.getString(R.string.need_permission_rw_overlay), toast());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(CaptureService.serviceRunning);
    }
}
