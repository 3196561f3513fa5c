/*
 * Shows a draggable floating head as an overlay window and, while the head is dragged, a remove
 * bar along the bottom of the screen. The constructor adds the head window and hands it to
 * DragTouchHelper, which reports drags, taps and drag ends back to this controller. During a drag,
 * the head's alpha records whether it lies over the remove target. When the drag ends, the bar
 * animates out and HeadRunnable removes it, and the callback gets 1 if the head was over the
 * target.
 */
package app.screenshot;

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
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.dravetec.screencap.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class FloatingHeadController implements DragTouchHelper.DragListener {
    /**
     * Static so the preview window can pick its side. It is set to the head's x of 10 on
     * construction and updated on each drag move.
     */
    public static float xPosition;

    /**
     * Receives 0 on a tap and 1 when a drag ends over the remove target.
     */
    public final Function1<Integer, Unit> callback;
    /**
     * True from the first onDrag until HeadRunnable removes the remove view. It keeps the view
     * from being added twice.
     */
    public boolean removeShown;
    @SuppressLint({"InflateParams"})
    public View removeView;
    public final WindowManager.LayoutParams removeParams;
    /**
     * 100 dp in pixels. It serves as the remove bar's height, as the horizontal half-width of the
     * target zone and as the distance the close icon slides in.
     */
    public final float removeThreshold = 100 * Resources.getSystem().getDisplayMetrics().density;
    /**
     * Computed once from the system display metrics at construction, as are removeThreshold and
     * screenHeight.
     */
    public final float screenCenterX = Resources.getSystem().getDisplayMetrics().widthPixels / 2.0f;
    public final int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    public final WindowManager windowManager;
    @SuppressLint({"InflateParams"})
    public View headView;

    public FloatingHeadController(Context context, WindowManager windowManager, Function1<? super Integer, Unit> callback) {
        this.windowManager = windowManager;
        this.callback = (Function1<Integer, Unit>) callback;
        SettingsStore settingsStore = ServiceLocator.INSTANCE.getPreferences();
        // The head is inflated with the app theme applied, while the remove view below uses the
        // plain context.
        View inflate = LayoutInflater.from(context).cloneInContext(new ContextThemeWrapper(context, R.style.Theme_ScreenCapture)).inflate(R.layout.layout_head, null);
        this.headView = inflate;
        View inflate2 = LayoutInflater.from(context).inflate(R.layout.layout_remove, null);
        this.removeView = inflate2;
        float f = Resources.getSystem().getDisplayMetrics().density;
        // The stored head size is scaled to pixels, e.g. 25 at density 3.0 gives 75.
        WindowManager.LayoutParams headParams = new WindowManager.LayoutParams(MathKt.roundToInt(settingsStore.getHeadSize() * f), MathKt.roundToInt(settingsStore.getHeadSize() * f), Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // x and y are offsets from the top-left corner.
        headParams.gravity = Gravity.TOP | Gravity.START;
        // The head starts 10 px from the left and 100 px from the top.
        headParams.x = 10;
        headParams.y = 100;
        // The bar is full width and removeThreshold tall.
        WindowManager.LayoutParams removeParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, (int) this.removeThreshold, Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Anchored to the bottom, so a positive translationY moves the bar down past the bottom
        // edge.
        removeParams.gravity = Gravity.BOTTOM | Gravity.START;
        this.removeParams = removeParams;
        // Only the head is added here; the remove view is added on the first drag move.
        windowManager.addView(this.headView, headParams);
        xPosition = (float) headParams.x;
        new DragTouchHelper(this.headView, windowManager, this);
    }

    /**
     * f and f2 are the reported x and y. The first move of a drag only adds and fades in the
     * remove bar and slides its close icon up from removeThreshold; later moves test the target
     * zone.
     */
    @Override
    public void onDrag(float f, float f2) {
        xPosition = f;
        if (!this.removeShown) {
            this.removeShown = true;
            this.windowManager.addView(this.removeView, this.removeParams);
            this.removeView.setAlpha(0.0f);
            this.removeView.setTranslationY(0.0f);
            this.removeView.setVisibility(View.VISIBLE);
            this.removeView.animate().alpha(1.0f).setInterpolator(new DecelerateInterpolator()).start();
            View findViewById = this.removeView.findViewById(R.id.ivClose);
            findViewById.setTranslationY(this.removeThreshold);
            findViewById.animate().withEndAction(EmptyRunnable.INSTANCE).translationY(0.0f).setInterpolator(new OvershootInterpolator()).start();
            return;
        }
        float f3 = this.removeThreshold;
        // The head counts as outside the target unless x is within removeThreshold of the screen
        // center and y is below screenHeight minus removeThreshold. On a 1080x2400 screen at
        // density 3.0 (threshold 300, center 540), only x between 240 and 840 with y above 2100 is
        // inside.
        if (f + f3 <= this.screenCenterX || f - f3 >= this.screenCenterX || f2 <= ((float) this.screenHeight) - f3) {
            // Head alpha acts as the over-target flag: 0 means over the target. onDragEnd reads it.
            if (this.headView.getAlpha() == 0.0f) {
                this.headView.setAlpha(1.0f);
                ((ImageView) this.removeView.findViewById(R.id.ivClose)).animate().scaleY(1.0f).scaleX(1.0f).setDuration(100).start();
            }
        } else if (this.headView.getAlpha() == 1.0f) {
            // Entering the zone hides the head and scales the close icon to 1.1, and leaving
            // restores both. The alpha checks make each switch fire once per crossing.
            this.headView.setAlpha(0.0f);
            ((ImageView) this.removeView.findViewById(R.id.ivClose)).animate().scaleY(1.1f).scaleX(1.1f).setDuration(100).start();
        }
    }

    @Override
    public void onTap() {
        this.callback.invoke(0);
    }

    @Override
    public void onDragEnd(float f, float f2) {
        // The bar slides down by removeThreshold and fades out over 200 ms. HeadRunnable mode 0
        // then removes it and clears removeShown.
        this.removeView.animate().translationY(this.removeThreshold).alpha(0.0f).setDuration(200).withEndAction(new HeadRunnable(this, 0)).start();
        // The alpha left by the last onDrag decides the outcome, and the head's alpha is not reset
        // here.
        if (this.headView.getAlpha() == 0.0f) {
            this.callback.invoke(1);
        }
    }
}
