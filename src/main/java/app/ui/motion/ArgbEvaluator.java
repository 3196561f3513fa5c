/*
 * Interpolates two ARGB colours given as Integer objects. It converts red, green and blue to
 * linear values, blends them with MathUtils.lerp, converts them back and packs the four channels
 * into an Integer. The single stateless INSTANCE can be shared across animators.
 */
package app.ui.motion;

import android.animation.TypeEvaluator;

import app.util.MathUtils;

public class ArgbEvaluator implements TypeEvaluator {
    public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    // Blends the colour channels in linear space (gamma 2.2), alpha as is
    @Override
    public Object evaluate(float f, Object obj, Object obj2) {
        float f4 = f;
        // Both arguments must be Integers, or the casts throw ClassCastException.
        int intValue = ((Integer) obj).intValue();
        int intValue2 = ((Integer) obj2).intValue();
        float pow = (float) Math.pow(((float) ((intValue >> 16) & 255)) / 255.0f, 2.2d);
        float pow2 = (float) Math.pow(((float) ((intValue >> 8) & 255)) / 255.0f, 2.2d);
        float pow3 = (float) Math.pow(((float) (intValue & 255)) / 255.0f, 2.2d);
        float pow4 = (float) Math.pow(((float) ((intValue2 >> 16) & 255)) / 255.0f, 2.2d);
        float pow5 = (float) Math.pow(((float) ((intValue2 >> 8) & 255)) / 255.0f, 2.2d);
        float pow6 = (float) Math.pow(((float) (intValue2 & 255)) / 255.0f, 2.2d);
        float f5 = ((float) ((intValue >> 24) & 255)) / 255.0f;
        float f6 = MathUtils.lerp(((float) ((intValue2 >> 24) & 255)) / 255.0f, f5, f4, f5) * 255.0f;
        float lerp = MathUtils.lerp(pow6, pow3, f4, pow3);
        float lerp2 = MathUtils.lerp(pow5, pow2, f4, pow2);
        float lerp3 = MathUtils.lerp(pow4, pow, f4, pow);
        // 0.4545… is 1/2.2, which undoes the earlier power. For example, a blended linear value of
        // 0.5 becomes 0.5^0.4545 ≈ 0.7297, times 255 is about 186.
        float pow7 = ((float) Math.pow((double) lerp, 0.45454545454545453d)) * 255.0f;
        float pow8 = ((float) Math.pow((double) lerp2, 0.45454545454545453d)) * 255.0f;
        float pow9 = ((float) Math.pow((double) lerp3, 0.45454545454545453d)) * 255.0f;
        // Each channel is rounded to an int and shifted into its byte position.
        return Integer.valueOf((Math.round(f6) << 24) | (Math.round(pow9) << 16) | (Math.round(pow8) << 8) | Math.round(pow7));
    }
}
