/*
 * Serves both preview buttons through one class: each click reads the pager's current position,
 * takes the item at that index from the fragment's adapter and acts on it.
 */
package app.screenshot;

import android.view.View;

import app.gallery.GalleryItem;
import app.helpers.AppUtils;
import com.dravetec.screencap.ImagePreviewFragment;

/**
 * The preview's buttons, for the image on the current page: action 0 shares it, 1 deletes it.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final ImagePreviewFragment fragment;
    public final int action;

    public ImageClickListener(ImagePreviewFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The pager index is used directly as an index into the adapter's current list, so both
        // must show the same list; the item is then cast to ImageItem.
        GalleryItem.ImageItem item = (GalleryItem.ImageItem) fragment.adapter.getCurrentList().get(fragment.binding.pager.getCurrentItem());
        if (action == 0) {
            AppUtils.shareImage(fragment.requireContext(), item.uri, false);
        } else {
            fragment.deleteImage(item);
        }
    }
}
