/*
 * Routes home-screen clicks to one of five behaviours picked by the action code given at
 * construction: open the gallery, request image-read permission, open the overlay-permission
 * settings, start or stop the capture service, or, for any other code, open settings. Request
 * codes 101, 102 and 103 tag the permission, overlay and screen-capture requests, so the
 * activity's result callbacks can tell them apart.
 */
package app.screenshot;

import android.Manifest;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityCompat;

import app.analytics.AnalyticsTracker;
import app.binding.HomeBinding;
import app.helpers.AppUtils;
import app.review.ui.ReviewDialog;
import com.dravetec.screencap.CaptureService;
import com.dravetec.screencap.MainActivity;
import com.dravetec.screencap.SettingsActivity;
import com.dravetec.screencap.gallery.GalleryActivity;

public final class MainActivityClickListener implements View.OnClickListener {

    static final int ACTION_OPEN_GALLERY = 0;
    static final int ACTION_REQUEST_STORAGE_PERMISSION = 1;
    static final int ACTION_REQUEST_OVERLAY = 2;
    static final int ACTION_TOGGLE_CAPTURE = 3;

    public final MainActivity activity;
    public final int action;

    public MainActivityClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case ACTION_OPEN_GALLERY: {
                MainActivity owner = activity;
                owner.startActivity(new Intent(owner, GalleryActivity.class));
                return;
            }
            case ACTION_REQUEST_STORAGE_PERMISSION: {
                MainActivity owner = activity;
                HomeBinding binding = owner.binding;
                binding.setVisible(false);
                HomeBinding binding2 = owner.binding;
                Button button = binding2.btnFourth;
                AppUtils.clearAnimations(button);
                // From API 33, image access is granted through READ_MEDIA_IMAGES. Older versions
                // ask for both external storage permissions below, under the same code.
                if (Build.VERSION.SDK_INT >= 33) {
                    String[] permissionsToRequest = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                    ActivityCompat.requestPermissions(owner, permissionsToRequest, 101);
                    return;
                }
                String[] permissionsToRequest = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(owner, permissionsToRequest, 101);
                return;
            }
            case ACTION_REQUEST_OVERLAY: {
                MainActivity owner = activity;
                HomeBinding binding3 = owner.binding;
                binding3.setSecondaryEnabled(false);
                HomeBinding binding4 = owner.binding;
                Button button2 = binding4.btnThird;
                AppUtils.clearAnimations(button2);
                // The overlay settings screen exists from API 23. Below that, the click only
                // updates the binding and clears the button's animations.
                if (Build.VERSION.SDK_INT >= 23) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // The "package:" URI opens the overlay setting for this app directly rather
                    // than the list of all apps.
                    stringBuilder.append("package:");
                    stringBuilder.append(owner.getPackageName());
                    Intent intent2 = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(stringBuilder.toString()));
                    owner.startActivityForResult(intent2, 102);
                    return;
                }
                return;
            }
            case ACTION_TOGGLE_CAPTURE: {
                MainActivity owner = activity;
                HomeBinding binding5 = owner.binding;
                binding5.setEnabled(false);
                // A running service means this click stops capture. Otherwise it starts the
                // screen-capture consent flow further down.
                if (CaptureService.serviceRunning) {
                    ((AnalyticsTracker) owner.analytics.getValue()).logEvent("Service Stopped", null);
                    if (((RemoteConfig) owner.remoteConfig.getValue()).getBoolean("show_review") && !owner.getPrefs().prefs.getBoolean("ar_1", false)) {
                        // The counter is read before it is incremented, so the dialog shows when
                        // the stored value is 2, 5, 10, 15 and so on. Counting from 0, that is the
                        // third, sixth and eleventh stop. The counter only advances while
                        // show_review is on and ar_1 is unset.
                        int requestReviewCount = owner.getPrefs().prefs.getInt("rrc_1", 0);
                        // ask for a review on the 2nd and every 5th stop
                        if (requestReviewCount > 0) {
                            if (requestReviewCount == 2 || requestReviewCount % 5 == 0) {
                                ((AnalyticsTracker) owner.analytics.getValue()).logEvent("request_review", null);
                                ReviewDialog dialog = new ReviewDialog(owner);
                                // Showing a dialog on a finishing or destroyed activity fails with
                                // a bad window token, so the dialog is skipped then, though the
                                // counter still advances.
                                if (!owner.isFinishing() && !owner.isDestroyed()) {
                                    dialog.show();
                                }
                            }
                        }
                        owner.getPrefs().prefs.edit().putInt("rrc_1", requestReviewCount + 1).apply();
                    }
                    // The service is stopped whether or not a review was requested.
                    owner.stopService(new Intent(owner, CaptureService.class));
                    return;
                }
                Object systemService = owner.projectionManager.getValue();
                // The system consent screen reports back to the activity with code 103. The
                // service itself is not started here.
                owner.startActivityForResult(((MediaProjectionManager) systemService).createScreenCaptureIntent(), 103);
                return;
            }
            default: {
                MainActivity owner = activity;
                owner.startActivity(new Intent(owner, SettingsActivity.class));
                return;
            }
        }
    }
}
