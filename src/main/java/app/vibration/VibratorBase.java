/*
 * Keeps the Context that subclasses use, and routes every caller through the final vibrate(),
 * which subclasses cannot override.
 */
package app.vibration;

import android.content.Context;

/**
 * Base of the vibration helpers. vibrate() runs the subclass's vibrate2().
 */
public abstract class VibratorBase {
    public final Context context;

    public VibratorBase(Context context) {
        this.context = context;
    }

    public final void vibrate() {
        vibrate2();
    }

    public abstract void vibrate2();
}
