/*
 * Binds one page of the image preview pager. It keeps ivImage itself rather than through an
 * abstract parent, takes it from the two slots that mapBindings fills, and schedules a first
 * rebind. ImagePreviewAdapter loads each image into ivImage.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.dravetec.screencap.R;

import androidx.databinding.DataBindingComponent;

public class ItemImagePreviewBinding extends ViewDataBinding {

    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(R.id.ivImage, 1);
    }

    public final ImageView ivImage;

    /**
     * Stays at -1 until the constructor sets 1, and executeBindings clears it; any nonzero value
     * counts as pending.
     */
    public long dirtyFlags = -1L;

    public ItemImagePreviewBinding(DataBindingComponent bindingComponent, View view) {
        // Slot 0 is the root FrameLayout and slot 1 is the view with id ivImage.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, viewIdIndices));
    }

    private ItemImagePreviewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.ivImage = (ImageView) bindings[1];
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
