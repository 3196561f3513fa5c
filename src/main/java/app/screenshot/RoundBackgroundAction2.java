package app.screenshot;

import com.dravetec.screencap.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Identical in effect to RoundBackgroundAction. HeadRunnable uses this one for mode 1.
 */
public final class RoundBackgroundAction2 extends Lambda implements Function0 {

    public final FloatingHeadController controller;

    public RoundBackgroundAction2(FloatingHeadController floatingHeadController) {
        super(0);
        this.controller = floatingHeadController;
    }

    @Override
    public final Object invoke() {
        this.controller.headView.setBackgroundResource(R.drawable.roundbg);
        return Unit.INSTANCE;
    }
}
