/*
 * Binds the image list fragment's layout: mapBindings finds the root FrameLayout in slot 0 and the
 * RecyclerView in slot 1, and the RecyclerView goes to ImageListBinding. With nothing bound by
 * expression, the dirty flag only marks the first rebind as pending until executeBindings clears
 * it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravetec.screencap.R;

import androidx.databinding.DataBindingComponent;

public class FragmentImageListBinding extends ImageListBinding {

    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(R.id.recyclerView, 1);
    }

    public long dirtyFlags = -1L;

    public FragmentImageListBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots are needed: one for the root and one for the single mapped id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, viewIdIndices));
    }

    private FragmentImageListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RecyclerView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from there.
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
