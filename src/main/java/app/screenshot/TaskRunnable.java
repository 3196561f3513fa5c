/*
 * Packs several small deferred tasks into one Runnable type, chosen by the constructor overload
 * used. Each overload stores its target and a mode, and run casts the target back by mode. The
 * tasks start MainActivity from the capture service, show the preview fragment's bottom bar, start
 * an animated drawable, reload the main screen's ad, animate the preview window out, schedule
 * WorkInitializer contexts, or set a ResultHolder's result to false.
 */
package app.screenshot;

import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.widget.ImageView;

import app.binding.HomeBinding;
import com.dravetec.screencap.CaptureService;
import com.dravetec.screencap.ImagePreviewFragment;
import com.dravetec.screencap.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import kotlin.jvm.internal.Intrinsics;
import results.ResultHolder;

public final class TaskRunnable implements Runnable {
    /**
     * run matches 0 to 5 explicitly; 6 and any other value fall through to the ResultHolder case.
     */
    public final int mode;
    /**
     * The type depends on mode, and run casts it without a check.
     */
    public final Object target;

    public TaskRunnable(ImageView imageView) {
        this.mode = 2;
        this.target = imageView;
    }

    public TaskRunnable(CaptureService captureService) {
        this.mode = 0;
        this.target = captureService;
    }

    public TaskRunnable(ImagePreviewFragment imagePreviewFragment) {
        this.mode = 1;
        this.target = imagePreviewFragment;
    }

    public TaskRunnable(MainActivity mainActivity) {
        this.mode = 3;
        this.target = mainActivity;
    }

    public TaskRunnable(ResultHolder resultHolder) {
        this.mode = 6;
        this.target = resultHolder;
    }

    public TaskRunnable(WorkInitializer loader) {
        this.mode = 5;
        this.target = loader;
    }

    public TaskRunnable(PreviewWindow previewWindow) {
        this.mode = 4;
        this.target = previewWindow;
    }

    @Override
    public final void run() {
        int type = this.mode;
        // adViewGone stays true only when the ad view is GONE, and then no ad is requested.
        boolean adViewGone = true;
        switch (type) {
            case 0:
                Service captureService = (CaptureService) this.target;
                try {
                    // A service starts MainActivity in a new task. AndroidRuntimeException is
                    // ignored and the task does nothing.
                    captureService.startActivity(new Intent(captureService, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                } catch (AndroidRuntimeException unused) {
                    return;
                }
            case 1:
                ImagePreviewFragment imagePreviewFragment = (ImagePreviewFragment) this.target;
                imagePreviewFragment.animateBottomBar(Boolean.TRUE);
                return;
            case 2:
                ImageView imageView = (ImageView) this.target;
                Drawable drawable = imageView.getDrawable();
                // Only an AnimationDrawable is started; any other drawable, or none at all, leaves
                // the view unchanged.
                if (drawable != null && (drawable instanceof AnimationDrawable)) {
                    ((AnimationDrawable) drawable).start();
                    return;
                }
                return;
            case 3:
                MainActivity mainActivity = (MainActivity) this.target;
                try {
                    HomeBinding homeBinding = mainActivity.binding;
                    if (homeBinding != null) {
                        View view = homeBinding.adView;
                        // Visible and invisible ad views both get a new request.
                        if (view.getVisibility() != View.GONE) {
                            adViewGone = false;
                        }
                        if (!adViewGone) {
                            // A new default AdRequest is built for each load.
                            AdRequest adRequest = new AdRequest.Builder().build();
                            homeBinding.adView.loadAd(adRequest);
                            return;
                        }
                        return;
                    }
                    // A null binding throws here, but the catch below swallows that along with any
                    // ad-loading exception, so the task just ends.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } catch (Exception unused2) {
                    return;
                }
            case 4:
                PreviewWindow previewWindow = (PreviewWindow) this.target;
                previewWindow.animateOut();
                return;
            case 5:
                WorkInitializer loader = (WorkInitializer) this.target;
                loader.ensureContextsScheduled();
                return;
            default:
                ResultHolder resultHolder = (ResultHolder) this.target;
                // The result is set to false.
                resultHolder.setResult(false);
                return;
        }
    }
}
