/*
 * Turns one captured Image into a PNG in DCIM/Screenshots and reports the outcome. invoke copies
 * the image's first plane into a bitmap and posts that bitmap to the preview window when enabled.
 * It may then vibrate, and it writes the file through MediaStore on API 29 and later or straight
 * into public storage before that. Each call takes a request id from CaptureService.instanceCount
 * and records that id with the saved Uri or null as the last result. Unless the write throws an
 * exception other than FileNotFoundException, a ResultRunnable carrying the success flag is posted
 * to the main handler.
 */
package app.screenshot;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.Image;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.vibration.VibratorBase;
import com.dravetec.screencap.CaptureService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import results.ResultRunnable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class ScreenshotSaver extends Lambda implements Function0 {
    public final CaptureService service;
    public final Image image;

    public ScreenshotSaver(CaptureService captureService, Image image) {
        super(0);
        this.service = captureService;
        this.image = image;
    }

    @Override
    public Object invoke() {
        final CaptureService captureService = this.service;
        Image image = this.image;
        // Takes the counter's current value as this capture's id and advances the counter for the
        // next capture.
        final int currentRequestId = CaptureService.instanceCount++;
        Objects.requireNonNull(captureService);
        int pixelStride = image.getPlanes()[0].getPixelStride();
        // This value is the padding per row in bytes: the row stride minus the bytes of actual
        // pixels.
        int rowStride = image.getPlanes()[0].getRowStride() - (image.getWidth() * pixelStride);
        // The first bitmap is as wide as a padded row in pixels, so the buffer copies row for row.
        // With width 1080, pixelStride 4 and row stride 4352, padding is 32 bytes, or 8 pixels,
        // giving a width of 1088.
        Bitmap createBitmap = Bitmap.createBitmap((rowStride / pixelStride) + image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        // The buffer is rewound so the copy starts at its first byte.
        createBitmap.copyPixelsFromBuffer(((Buffer) buffer).rewind());
        Bitmap createBitmap2 = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the padded bitmap at 0,0 into an image-sized bitmap crops the padding columns
        // off the right.
        new Canvas(createBitmap2).drawBitmap(createBitmap, 0.0f, 0.0f, null);
        Bitmap bmp1 = createBitmap2;
        // Once cropped, the padded bitmap is recycled, and bmp1 is the one kept.
        createBitmap.recycle();
        // The preference sp_1, default true, controls the floating preview. The bitmap goes to
        // CaptureRunnable mode 1 with this capture's id.
        boolean showPreview = captureService.getSettings().prefs.getBoolean("sp_1", true);
        if (showPreview) {
            try {
                captureService.getMainHandler().post(new CaptureRunnable(captureService, bmp1, currentRequestId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Haptics stay off unless ehf_1 is set. Any failure is logged to Crashlytics and the
            // save goes on.
            boolean enableHaptics = captureService.getSettings().prefs.getBoolean("ehf_1", false);
            if (enableHaptics) {
                ((VibratorBase) captureService.getVibrator()).vibrate();
            }
        } catch (Throwable e) {
            FirebaseCrashlytics.getInstance().log("Handled Crash");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Names have one-second resolution; below API 29 a second capture in the same second gets
        // its id appended, as the file would otherwise be overwritten.
        String fileName = "Screenshot_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.ENGLISH).format(new Date()) + ".png";
        // The same DCIM/Screenshots path is the MediaStore relative path and, below API 29, the
        // directory under public external storage.
        String folderName = Environment.DIRECTORY_DCIM + File.separator + "Screenshots";
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String path = null;
        OutputStream outputStream = null;
        boolean success = false;
        if (Build.VERSION.SDK_INT >= 29) {
            // The MediaStore entry is named, typed as PNG and placed in the folder before any
            // bytes are written.
            ContentValues values = new ContentValues();
            values.put("_display_name", fileName);
            values.put("mime_type", "image/png");
            values.put("relative_path", folderName);
            ContentResolver resolver = captureService.getContentResolver();
            Uri uri = resolver.insert(contentUri, values);
            // A failed insert records null for this id. outputStream stays null, so nothing is
            // written and success stays false.
            if (uri == null) {
                CaptureService.Companion companion2 = CaptureService.Companion;
                Pair<Integer, Uri> pair = new Pair<>(currentRequestId, null);
                companion2.setLastResult(pair);
            } else {
                CaptureService.Companion companion3 = CaptureService.Companion;
                // The Uri is recorded as soon as the row exists, before the write.
                companion3.setLastResult(new Pair<>(currentRequestId, uri));
                try {
                    outputStream = resolver.openOutputStream(uri);
                } catch (FileNotFoundException e) {
                    // A FileNotFoundException from openOutputStream is rethrown unchecked and
                    // leaves invoke.
                    throw sneakyThrow(e);
                }
                // A null stream replaces the recorded Uri with null.
                if (outputStream == null) {
                    companion3.setLastResult(new Pair<>(currentRequestId, null));
                }
            }
        } else {
            // Below API 29 the directory is created when it is missing.
            File directory = Environment.getExternalStoragePublicDirectory(folderName);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            try {
                File file = new File(directory, fileName);
                if (file.exists()) {
                    // With id 7, an existing Screenshot_<time>.png leads to
                    // Screenshot_<time>_7.png.
                    file = new File(directory, fileName.replace(".png", "_" + currentRequestId + ".png"));
                }
                // path is set only on this branch, so only these files go to the media scanner.
                path = file.getAbsolutePath();
                outputStream = new FileOutputStream(file);
            } catch (FileNotFoundException e2) {
                // Failing to open the file records null and leaves success false.
                CaptureService.Companion companion4 = CaptureService.Companion;
                Pair<Integer, Uri> pair2 = new Pair<>(currentRequestId, null);
                companion4.setLastResult(pair2);
            }
        }
        if (outputStream != null) {
            try {
                // If compress throws, the stream is closed with that exception attached and the
                // exception is rethrown.
                try {
                    // PNG is lossless, so the quality value 100 is ignored. A failed compression
                    // is reported as a failed save.
                    success = bmp1.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                } catch (Throwable e3) {
                    try {
                        throw e3;
                    } finally {
                        CloseableKt.closeFinally(outputStream, e3);
                    }
                }
                // On the normal path the stream is closed once compress returns.
                CloseableKt.closeFinally(outputStream, null);
                // The scan's listener later overwrites this id's last result with the scanned Uri.
                if (path != null) {
                    MediaScannerConnection.scanFile(captureService, new String[]{path}, null, new ScanCompletionListener(currentRequestId));
                }
            } catch (Exception e4) {
                // closeFinally can rethrow a FileNotFoundException raised while closing the stream
                if (!(e4 instanceof FileNotFoundException)) {
                    throw e4;
                }
                // A FileNotFoundException marks this id with a null uri and posts a false result,
                // the only one for this capture. Other exceptions propagate.
                CaptureService.Companion.setLastResult(new Pair<>(currentRequestId, null));
                captureService.getMainHandler().post(new ResultRunnable(false, captureService));
                return Unit.INSTANCE;
            }
        }
        // True when an output stream was obtained and the PNG was written to it.
        captureService.getMainHandler().post(new ResultRunnable(success, captureService));
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it, as Kotlin code does
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
