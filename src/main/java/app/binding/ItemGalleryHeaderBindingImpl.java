/*
 * Binds a gallery header row: setItem stores the header, marks it dirty and asks for a rebind, and
 * executeBindings later writes the header's title into tvTitle. Two dirty bits drive this: 0x2 is
 * set once at construction and 0x1 by each setItem.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dravetec.screencap.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.gallery.GalleryItem;
import androidx.databinding.DataBindingComponent;

public class ItemGalleryHeaderBindingImpl extends ItemGalleryHeaderBinding {

    public static final SparseIntArray viewIdIndices = null;

    public final TextView tvTitle;

    public long dirtyFlags = -1L;

    public ItemGalleryHeaderBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, viewIdIndices));
    }

    private ItemGalleryHeaderBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 makes the first executeBindings write the title even if setItem is never called;
            // with no item, the title is set to null.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setItem(GalleryItem.HeaderItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        GalleryItem.HeaderItem headerItem = this.item;
        // Either bit triggers the write. After construction dirty is 0x2, after setItem it is 0x1,
        // and if both are pending it is 0x3, which still gives a single write.
        if ((dirty & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, headerItem != null ? headerItem.title : null);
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
