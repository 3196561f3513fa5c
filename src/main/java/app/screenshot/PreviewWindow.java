/*
 * Owns the floating preview overlay for a capture. The constructor inflates the themed layout,
 * sizes a 50 × 59 dp overlay window anchored top-end, wires the image, delete and share taps to
 * PreviewButtonListener, and prepares dismissTask. animateIn and animateOut each start a 0-to-1
 * ValueAnimator driving AnimationUpdater, after first calling cancelPending under lock, so a new
 * animation replaces any running one and any posted dismissTask. The exit animation ends in
 * dismiss, which removes the view from the window manager.
 */
package app.screenshot;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.dravetec.screencap.R;
import kotlin.math.MathKt;

public final class PreviewWindow {
    public final WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public final ImageView imageView;
    public final float density;
    public final int screenWidth;
    public ValueAnimator animator;
    public final Runnable dismissTask;

    public final Object lock;
    /**
     * Id of the capture shown, which PreviewButtonListener compares with the latest result. It
     * holds -2 until assigned.
     */
    public int captureId;
    @SuppressLint("InflateParams")
    public View previewView;

    public PreviewWindow(Context context, WindowManager manager) {
        windowManager = manager;
        captureId = -2;
        lock = new Object();

        // Cloning with a ContextThemeWrapper applies Theme_ScreenCapture to the inflated views,
        // whatever theme the given context carries.
        LayoutInflater inflaterClone = LayoutInflater.from(context).cloneInContext(new ContextThemeWrapper(context, R.style.Theme_ScreenCapture));
        previewView = inflaterClone.inflate(R.layout.layout_preview, null);
        density = Resources.getSystem().getDisplayMetrics().density;

        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        View imagePreview = previewView.findViewById(R.id.ivPreview);
        this.imageView = (ImageView) imagePreview;

        View deleteButton = this.previewView.findViewById(R.id.btnDelete);
        View shareButton = this.previewView.findViewById(R.id.btnShare);

        // Sizes in dp are converted with the system density. At density 3, 50 × 59 dp becomes 150
        // × 177 pixels.
        int width = MathKt.roundToInt(50.0f * this.density);
        int height2 = MathKt.roundToInt(59.0f * this.density);
        // From API 26 app overlays must use TYPE_APPLICATION_OVERLAY, and TYPE_PHONE is used
        // before that. FLAG_NOT_FOCUSABLE leaves key input with the app behind the overlay.
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(width, height2, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

        // With END gravity, x is measured from the end edge, so the window starts 10 px in from
        // that edge and 100 px down.
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        layoutParams.x = 10;
        layoutParams.y = 100;
        this.layoutParams = layoutParams;

        this.imageView.setOnClickListener(new PreviewButtonListener(this, PreviewButtonListener.ACTION_ANIMATE_OUT));
        deleteButton.setOnClickListener(new PreviewButtonListener(this, PreviewButtonListener.ACTION_DELETE));
        shareButton.setOnClickListener(new PreviewButtonListener(this, PreviewButtonListener.ACTION_SHARE));
        this.dismissTask = new TaskRunnable(this);
    }

    public final void animateIn() {
        synchronized (lock) {
            cancelPending();
            // The view starts 150 dp below its place and fully transparent, which is 450 px at
            // density 3. The overshoot interpolator briefly passes 1 before settling.
            float initialOffset = 150 * this.density;

            float targetOffset = 0.0f;
            previewView.setTranslationY(initialOffset);
            previewView.setAlpha(0.0f);

            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{targetOffset, 1.0f});
            animator.addUpdateListener(new AnimationUpdater(this, initialOffset, 1));
            animator.setInterpolator(new OvershootInterpolator());
            animator.setDuration(500);
            animator.start();
            this.animator = animator;
        }
    }

    public final void animateOut() {
        float initialOffset = -100 * this.density;
        float targetOffset = 0.0f;

        synchronized (this.lock) {
            cancelPending();
            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{targetOffset, 1.0f});
            animator.addUpdateListener(new AnimationUpdater(this, initialOffset, 0));
            animator.setDuration(300);
            animator.addListener(new Animator.AnimatorListener() {
                public void onAnimationCancel(Animator animator) {
                }

                // Dismissal is tied to the animation's natural end. cancelPending strips this
                // listener first, so a replaced exit animation does not dismiss the window.
                public void onAnimationEnd(Animator animator) {
                    dismiss();
                }

                public void onAnimationRepeat(Animator animator) {
                }

                public void onAnimationStart(Animator animator) {
                }
            });
            animator.start();
            this.animator = animator;
        }
    }

    public final void cancelPending() {
        // Drops a dismissTask that was posted to previewView and has not yet run.
        previewView.removeCallbacks(this.dismissTask);
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            // Listeners are removed before cancel because ValueAnimator.cancel fires
            // onAnimationEnd, which for an exit animation would dismiss the window.
            valueAnimator.removeAllListeners();
        }

        valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }

        this.animator = null;
    }

    public final void dismiss() {
        cancelPending();
        try {
            windowManager.removeViewImmediate(this.previewView);
        } catch (Throwable th) {
            // the view may not be attached anymore
        }
    }
}
