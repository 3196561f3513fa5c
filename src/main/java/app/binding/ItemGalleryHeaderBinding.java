/*
 * Holds the header item shown by a gallery header row; setItem is left to the subclass, which
 * stores the item and schedules the text update.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.gallery.GalleryItem;

public abstract class ItemGalleryHeaderBinding extends ViewDataBinding {

    public GalleryItem.HeaderItem item;

    public ItemGalleryHeaderBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setItem(GalleryItem.HeaderItem item);

}
