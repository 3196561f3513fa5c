/*
 * Concrete binding for the nav-host layout, which has no bound variables. It resolves three views
 * by index, registers itself on the view it was given and sets one dirty bit that the first
 * executeBindings merely clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dravetec.screencap.R;

import androidx.databinding.DataBindingComponent;

public class NavHostLayoutBindingImpl extends NavHostLayoutBinding {

    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        // Only slots 1 and 2 are resolved through these ids; slot 0, cast to ConstraintLayout
        // below, is not listed.
        viewIdIndices.put(R.id.navHostFragment, 1);
        viewIdIndices.put(R.id.adViewBottomParent, 2);
    }

    public long dirtyFlags = -1L;

    public NavHostLayoutBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, viewIdIndices));
    }

    private NavHostLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (FrameLayout) bindings[2], (FragmentContainerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Keeps hasPendingBindings true until the first executeBindings runs.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, a pass only resets the flag.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
