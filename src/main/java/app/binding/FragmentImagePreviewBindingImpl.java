/*
 * Binds the image preview fragment's layout into ImageBinding. mapBindings collects the root
 * FrameLayout and four views by id, and the constructor passes them on and schedules a first
 * rebind. Nothing is bound by expression, so the dirty flag only tracks whether that rebind is
 * pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dravetec.screencap.R;

import androidx.databinding.DataBindingComponent;

public class FragmentImagePreviewBindingImpl extends ImageBinding {

    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(R.id.pager, 1);
        viewIdIndices.put(R.id.bottomBar, 2);
        viewIdIndices.put(R.id.btnShare, 3);
        viewIdIndices.put(R.id.btnDelete, 4);
    }

    public long dirtyFlags = -1L;

    public FragmentImagePreviewBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Five slots are needed: the root in 0 and the four mapped ids in 1 to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, viewIdIndices));
    }

    private FragmentImagePreviewBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes its views in a different order from the slots: bottomBar is slot 2,
        // btnDelete 4, btnShare 3 and pager 1.
        super(bindingComponent, view, 0, (LinearLayout) bindings[2], (Button) bindings[4], (Button) bindings[3], (ViewPager2) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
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
