/*
 * Runs one of two main-thread jobs for the capture service, picked by the mode that each
 * constructor sets. Mode 0 attaches an ImageReader's surface to a new virtual display made from
 * the service's media projection. Mode 1 shows a captured bitmap in the service's floating preview
 * window. The int token means something different in each mode: a display argument in mode 0, the
 * preview's capture id in mode 1.
 */
package app.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import app.helpers.AppUtils;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import com.dravetec.screencap.CaptureService;
import com.dravetec.screencap.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.internal.Intrinsics;

public final class CaptureRunnable implements Runnable {
    /**
     * 0 for the virtual-display job and 1 for the preview job; run treats any value other than 0
     * as the preview job.
     */
    public final int mode;
    public final CaptureService service;
    public final int token;
    /**
     * Holds an ImageReader in mode 0 and a Bitmap in mode 1. run casts it back without a check, so
     * each constructor's pairing must match its mode.
     */
    public final Object payload;

    public CaptureRunnable(CaptureService service, int token, ImageReader payload) {
        this.mode = 0;
        this.service = service;
        this.token = token;
        this.payload = payload;
    }
    public CaptureRunnable(CaptureService service, Bitmap payload, int token) {
        this.mode = 1;
        this.service = service;
        this.payload = payload;
        this.token = token;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CaptureService service = this.service;
                int token = this.token;
                ImageReader imageReader = (ImageReader) this.payload;
                MediaProjection mediaProjection = service.mediaProjection;
                // Without a media projection the job does nothing and no display is created.
                if (mediaProjection != null) {
                    try {
                        // The token is passed as densityDpi.
                        service.virtualDisplay = mediaProjection.createVirtualDisplay("capservice", service.displayWidth, service.displayHeight, token, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);
                    } catch (SecurityException e) {
                        // A SecurityException from createVirtualDisplay is logged to Crashlytics
                        // under code D2 and shown to the user as a capture-failed message. The
                        // service then schedules its stop and stops itself.
                        FirebaseCrashlytics.getInstance().log("Handled issue on service: D2.");
                        FirebaseCrashlytics.getInstance().recordException(e);
                        String string = service.getString(R.string.error_capture_failed, "D2");
                        AppUtils.showMessage(service, string);
                        service.scheduleStop();
                        service.stopSelf();
                    }
                }
                return;
            default:
                CaptureService service2 = this.service;
                Bitmap bitmap = (Bitmap) this.payload;
                int token2 = this.token;
                PreviewWindow previewWindow = service2.previewHolder;
                if (previewWindow != null) {
                    // The capture id is stored and the window dismissed before the same
                    // previewView is added again with new layout params.
                    previewWindow.captureId = token2;
                    previewWindow.dismiss();
                    // The preview is 27% of the bitmap's size plus 26 dp of height. A 1080x2400
                    // bitmap at density 3.0 gives width 291 (291.6 truncated) and height 78 + 648
                    // = 726.
                    int height = (int) (previewWindow.density * 26.0f + (int) (bitmap.getHeight() * 0.27f));
                    int width = (int) (bitmap.getWidth() * 0.27f);
                    WindowManager.LayoutParams layoutParams = previewWindow.layoutParams;
                    layoutParams.height = height;
                    layoutParams.width = width;
                    layoutParams.x = 20;
                    // A head right of screen center puts the preview on the left, otherwise on the
                    // right, 20 px from that edge.
                    layoutParams.gravity = FloatingHeadController.xPosition > previewWindow.screenWidth / 2.0f ? Gravity.TOP | Gravity.START : Gravity.TOP | Gravity.END;
                    // Any failure while adding the view or queueing the load is printed and
                    // swallowed, and then no dismiss timer is posted.
                    try {
                        previewWindow.windowManager.addView(previewWindow.previewView, layoutParams);
                        ImageView imageView = previewWindow.imageView;
                        Context loadContext = imageView.getContext();
                        // Coil loads the bitmap into the image view asynchronously, and enqueue
                        // returns without waiting.
                        ImageLoader imageLoader = Coil.imageLoader(loadContext);
                        Context context = imageView.getContext();
                        ImageRequest.Builder builder = new ImageRequest.Builder(context);
                        builder.data(bitmap);
                        builder.target(imageView);
                        imageLoader.enqueue(builder.build());
                        previewWindow.animateIn();
                        // dismissTask is posted through the image view to run 5000 ms after the
                        // window appears.
                        previewWindow.imageView.postDelayed(previewWindow.dismissTask, 5000);
                        return;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        return;
                    }
                } else {
                    // A null previewHolder throws as an uninitialized property instead of showing
                    // anything.
                    Intrinsics.throwUninitializedPropertyAccessException("previewHolder");
                    throw null;
                }
        }
    }
}
