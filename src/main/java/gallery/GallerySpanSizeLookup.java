/*
 * Gives each grid position its span from the fragment adapter's view type.
 */
package gallery;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dravetec.screencap.gallery.ImageListFragment;

/**
 * A header (adapter view type 1) spans the whole row; an image takes one span.
 */
public final class GallerySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ImageListFragment fragment;

    public GallerySpanSizeLookup(ImageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        if (fragment.adapter.getItemViewType(position) == 1) {
            // The span count is read on every call, so with 3 spans a header returns 3 and an
            // image 1; the layout manager must be a GridLayoutManager.
            return ((GridLayoutManager) fragment.binding.recyclerView.getLayoutManager()).getSpanCount();
        }
        return 1;
    }
}
