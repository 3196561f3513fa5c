/*
 * When the media scan of a saved file finishes, stores the capture's request id paired with the
 * scanned Uri as CaptureService's last result.
 */
package app.screenshot;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.dravetec.screencap.CaptureService;
import kotlin.Pair;

public final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {

    public final int requestId;

    public ScanCompletionListener(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        CaptureService.Companion.setLastResult(new Pair<>(this.requestId, uri));
    }
}
