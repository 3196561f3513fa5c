/*
 * Runs once a frame is ready: it acquires the image and passes it, with the CaptureService, to
 * ScreenshotSaver on a new thread. When no image is there, it closes everything at once and posts
 * a failed ResultRunnable to the main handler.
 */
package app.image;

import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;

import app.screenshot.ScreenshotSaver;
import com.dravetec.screencap.CaptureService;
import results.ResultRunnable;

/**
 * Takes the frame from the reader and saves it with ScreenshotSaver off the main thread. The
 * image, the reader and the virtual display are closed afterwards.
 */
public final class ImageAvailableTask implements Runnable {
    public final ImageReader reader;
    public final CaptureService service;

    public ImageAvailableTask(ImageReader reader, CaptureService service) {
        this.reader = reader;
        this.service = service;
    }

    @Override
    public final void run() {
        final ImageReader reader = this.reader;
        final CaptureService service = this.service;
        // A null reader ends the task without touching the service or its display.
        if (reader == null) {
            return;
        }
        final Image image = reader.acquireNextImage();
        if (image == null) {
            // Closing happens before the failure result is posted, so the display is already
            // released when that result runs.
            close(reader, service);
            service.getMainHandler().post(new ResultRunnable(false, service));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new ScreenshotSaver(service, image).invoke();
                } finally {
                    image.close();
                    close(reader, service);
                }
            }
        }).start();
    }

    static void close(ImageReader reader, CaptureService service) {
        reader.close();
        VirtualDisplay virtualDisplay = service.virtualDisplay;
        if (virtualDisplay != null) {
            virtualDisplay.release();
            // Nulling the field keeps a second close from releasing the same display twice.
            service.virtualDisplay = null;
        }
    }
}
