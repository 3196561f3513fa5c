/*
 * Wraps the head-background change as a Function0 so that HeadRunnable can pass it to
 * AppUtils.runCatching. invoke returns Unit.
 */
package app.screenshot;

import com.dravetec.screencap.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resets the floating head's background to roundbg.
 */
public final class RoundBackgroundAction extends Lambda implements Function0 {

    public final FloatingHeadController controller;

    public RoundBackgroundAction(FloatingHeadController floatingHeadController) {
        // An arity of 0 matches Function0.
        super(0);
        this.controller = floatingHeadController;
    }

    @Override
    public final Object invoke() {
        this.controller.headView.setBackgroundResource(R.drawable.roundbg);
        return Unit.INSTANCE;
    }
}
