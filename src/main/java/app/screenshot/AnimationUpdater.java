/*
 * Listens to a float ValueAnimator; on each frame it sets the preview view's translation and alpha
 * from the animated value.
 */
package app.screenshot;

import android.animation.ValueAnimator;

/**
 * Moves and fades the preview as its animator runs from 0 to 1. Mode 1 slides in from offset,
 * mode 0 slides out towards offset.
 */
public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PreviewWindow window;
    public final float offset;
    public final int mode;

    public AnimationUpdater(PreviewWindow window, float offset, int mode) {
        this.window = window;
        this.offset = offset;
        this.mode = mode;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs an animator built from floats.
        float value = (Float) animator.getAnimatedValue();
        if (mode == 1) {
            // With offset 200 and value 0.25, the view sits at 150 with alpha 0.25; the min caps
            // alpha if the value passes 1.
            window.previewView.setTranslationY(offset * (1.0f - value));
            window.previewView.setAlpha(Math.min(value, 1.0f));
        } else {
            // Any mode other than 1 runs this branch; with offset 200 and value 0.25, the view
            // sits at 50 with alpha 0.75.
            window.previewView.setTranslationY(offset * value);
            window.previewView.setAlpha(1.0f - value);
        }
    }
}
