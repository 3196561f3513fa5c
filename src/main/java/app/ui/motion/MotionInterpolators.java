/*
 * Holds shared time interpolator instances as static constants, so animation code can reference
 * one ready-made decelerate, linear or AndroidX fast-out/linear-out/slow-in curve instead of
 * constructing its own.
 */
package app.ui.motion;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class MotionInterpolators {
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public static final TimeInterpolator fastOutLinearIn = new androidx.interpolator.view.animation.FastOutLinearInInterpolator();
    public static final TimeInterpolator fastOutSlowIn = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    public static final TimeInterpolator linearOutSlowIn = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();
}
