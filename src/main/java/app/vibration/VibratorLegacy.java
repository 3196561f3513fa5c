/*
 * Fetches the vibrator system service on each call and asks it for one vibration.
 */
package app.vibration;

import android.content.Context;
import android.os.Vibrator;

/**
 * Vibration below API 26, where there is no VibrationEffect: a plain 100 ms vibration.
 */
public final class VibratorLegacy extends VibratorBase {

    public VibratorLegacy(Context context) {
        super(context);
    }

    /**
     * The duration-only vibrate call is deprecated, so its warning is suppressed.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void vibrate2() {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
    }
}
