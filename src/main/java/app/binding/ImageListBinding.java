/*
 * Exposes the gallery grid's RecyclerView to the list fragment and GallerySpanSizeLookup;
 * FragmentImageListBinding fills it from the inflated layout.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public ImageListBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
