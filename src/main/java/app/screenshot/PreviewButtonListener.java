/*
 * Handles taps on the floating preview's image and buttons, with the action code fixed by
 * PreviewWindow: share, delete, or animate out for any other code. Share and delete read
 * CaptureService's last result as an (id, Uri) pair. They act only when that id equals the
 * window's captureId, so a preview left over from an earlier capture cannot share or delete a
 * newer image.
 */
package app.screenshot;

import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.helpers.AppUtils;
import com.dravetec.screencap.CaptureService;
import com.dravetec.screencap.R;
import kotlin.Pair;
import androidx.core.net.UriKt;

import java.util.Locale;

public final class PreviewButtonListener implements View.OnClickListener {

    static final int ACTION_SHARE = 0;
    static final int ACTION_DELETE = 1;
    static final int ACTION_ANIMATE_OUT = 2;

    public final int action;
    public final PreviewWindow preview;

    public PreviewButtonListener(PreviewWindow preview, int action) {
        this.action = action;
        this.preview = preview;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case ACTION_SHARE: {
                PreviewWindow window = preview;
                Pair companion2 = CaptureService.Companion.getLastResult();
                Object obj = companion2.getFirst();
                Object obj2 = companion2.getSecond();
                // only act while the preview still belongs to the latest capture
                if (((Number) obj).intValue() == window.captureId) {
                    Uri uri = (Uri) obj2;
                    // A null Uri leaves the preview open. Once a Uri exists, the window closes
                    // even when no application is registered to share from.
                    if (uri != null) {
                        Application app = ServiceLocator.application;
                        if (app != null) {
                            AppUtils.shareImage(app, uri, true);
                        }
                        window.dismiss();
                    }
                }
                return;
            }
            case ACTION_DELETE: {
                PreviewWindow window = preview;
                // Unlike share, delete closes the preview first, regardless of the id check and of
                // the outcome.
                window.dismiss();
                Pair companion4 = CaptureService.Companion.getLastResult();
                Object obj3 = companion4.getFirst();

                Object obj4 = companion4.getSecond();
                if (((Number) obj3).intValue() == window.captureId) {
                    Uri uri2 = (Uri) obj4;
                    if (uri2 != null) {
                        Application app3 = ServiceLocator.application;
                        if (app3 != null) {
                            if (app3 != null) {
                                String scheme;
                                try {
                                    // ContentResolver.delete returns the number of rows removed.
                                    // Any count above 0 is reported as success and 0 as failure.
                                    Toast.makeText(app3, app3.getContentResolver().delete(uri2, null, null) > 0 ? app3.getString(R.string.image_delete_success) : app3.getString(R.string.image_delete_failed), Toast.LENGTH_SHORT).show();
                                    return;
                                } catch (Exception ex) {
                                    // fall back to deleting the file directly for file:// uris
                                    scheme = uri2.getScheme();
                                    // Locale.ROOT keeps the lowercase conversion independent of
                                    // the device language, so a scheme written as FILE still
                                    // matches.
                                    scheme = scheme != null ? scheme.toLowerCase(Locale.ROOT) : null;
                                    // Only file URIs are retried. Other schemes that threw
                                    // report the failed delete.
                                    if ("file".equals(scheme)) {
                                        try {
                                            Toast.makeText(app3, UriKt.toFile(uri2).delete() ? app3.getString(R.string.image_delete_success) : app3.getString(R.string.image_delete_failed), Toast.LENGTH_SHORT).show();
                                            return;
                                        } catch (Exception ex3) {
                                            // A second failure, from toFile or File.delete, is
                                            // reported with the ED3 code inside the error string.
                                            Toast.makeText(app3, app3.getString(R.string.error_delete, "ED3"), Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    }
                                    Toast.makeText(app3, app3.getString(R.string.image_delete_failed), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } else {
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                PreviewWindow window = preview;
                // animateOut dismisses the window itself once its animation ends.
                window.animateOut();
                return;
            }
        }
    }
}
