/*
 * Checks the motion helpers: colour blending, an easing curve, and a property that fades a group's
 * children instead of the group.
 */
package app.ui.motion;

import static org.junit.Assert.*;
import android.view.View;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MotionTest {
    @Test public void argbAndInterpolators() {
        // Between transparent black 0 and opaque white -1 at half way, alpha is 0x80 while each
        // colour channel is 0xBA, not 0x80, matching 0.5^(1/2.2) × 255 ≈ 186.
        assertEquals(0x80BABABA, ArgbEvaluator.INSTANCE.evaluate(0.5f, 0, -1));
        // fastOutSlowIn is ahead of linear at the midpoint.
        assertTrue(MotionInterpolators.fastOutSlowIn.getInterpolation(0.5f) > 0.5f);
    }

    @Test public void childrenAlpha() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        group.addView(new View(group.getContext()));
        assertEquals(1f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(group), 0);
        ChildrenAlphaProperty.CHILDREN_ALPHA.set(group, 0.25f);
        // Setting the property changes the child's alpha and leaves the group at 1; reading it
        // back gives the child's value.
        assertEquals(1f, group.getAlpha(), 0); assertEquals(0.25f, group.getChildAt(0).getAlpha(), 0);
        assertEquals(0.25f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(group), 0);
    }
}
