/*
 * Exposes the ImageView of a gallery image cell; ItemGalleryImageBindingImpl takes it from the
 * inflated layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemGalleryImageBinding extends ViewDataBinding {

    public final ImageView ivImage;

    public ItemGalleryImageBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivImage) {
        super(bindingComponent, view, localFieldCount);
        this.ivImage = ivImage;
    }

}
