/*
 * Abstract binding for a layout holding a fragment container and a bottom FrameLayout, of which
 * only the FrameLayout is kept.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class NavHostLayoutBinding extends ViewDataBinding {

    public static final int layoutId = 0;
    public NavHostLayoutBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            FrameLayout adViewBottomParent,
            FragmentContainerView navHostFragment
    ) {
        super(bindingComponent, view, localFieldCount);
        // navHostFragment is accepted but not stored, so no field exposes it.
        this.adViewBottomParent = adViewBottomParent;
    }

    public final FrameLayout adViewBottomParent;

}
