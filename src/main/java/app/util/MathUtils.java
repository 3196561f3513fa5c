/*
 * Holds a single static float formula.
 */
package app.util;

/**
 * Float helpers for the motion classes.
 */
public final class MathUtils {
    public static float lerp(float a, float b, float f, float c) {
        // lerp(10, 2, 0.5f, 2) gives (10 - 2) * 0.5 + 2 = 6.
        return (a - b) * f + c;
    }
}
