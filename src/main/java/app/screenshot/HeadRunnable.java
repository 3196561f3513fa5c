/*
 * Holds end actions for the floating head controller, chosen by mode. Mode 0 removes the remove
 * bar from the window manager after its exit animation. Any other mode resets the head's
 * background by passing RoundBackgroundAction to AppUtils.runCatching.
 */
package app.screenshot;

import android.view.View;

import app.helpers.AppUtils;

public final class HeadRunnable implements Runnable {

    /**
     * 0 removes the remove bar, and any other value resets the background.
     */
    public final int mode;

    public final FloatingHeadController controller;

    public HeadRunnable(FloatingHeadController floatingHeadController, int i) {
        this.mode = i;
        this.controller = floatingHeadController;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                FloatingHeadController floatingHeadController = this.controller;
                // Clearing removeShown lets the next drag start add the view again.
                floatingHeadController.removeView.setVisibility(View.INVISIBLE);
                floatingHeadController.removeShown = false;
                floatingHeadController.windowManager.removeView(floatingHeadController.removeView);
                return;
            // Mode 1 and the default case run the same action.
            case 1:
            default:
                FloatingHeadController floatingHeadController3 = this.controller;
                AppUtils.runCatching(new RoundBackgroundAction(floatingHeadController3));
                return;
        }
    }
}
