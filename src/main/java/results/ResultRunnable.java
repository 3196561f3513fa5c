/*
 * Restores the chat head's visibility before any message, then picks the saved or failed text from
 * result; the failure message always shows.
 */
package results;

import android.view.View;

import app.helpers.AppUtils;
import com.dravetec.screencap.CaptureService;
import com.dravetec.screencap.R;

/**
 * Posted to the main thread when a capture ends: shows the floating head again and tells the
 * outcome. The success toast shows only when "sst_1" is on.
 */
public final class ResultRunnable implements Runnable {
    /**
     * Unboxed in run(), so it must not be null.
     */
    public final Boolean result;
    public final CaptureService service;

    public ResultRunnable(Boolean result, CaptureService service) {
        this.result = result;
        this.service = service;
    }

    @Override
    public final void run() {
        service.chatHeadHolder.headView.setVisibility(View.VISIBLE);
        if (result) {
            // isSstEnabled is read when this runs, so the setting in force at that moment decides.
            if (service.getSettings().isSstEnabled()) {
                AppUtils.showMessage(service, service.getString(R.string.screenshot_saved));
            }
        } else {
            AppUtils.showMessage(service, service.getString(R.string.screenshot_failed));
        }
    }
}
