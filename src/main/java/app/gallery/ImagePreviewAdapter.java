/*
 * Feeds the preview pager from a ListAdapter whose list is diffed with GalleryItemDiffCallback.
 * Each page view comes from item_image_preview. On bind, an image item's uri is loaded into the
 * page with Coil, and the page's root view gets an ActionClickListener carrying onPageClick and
 * that item.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemImagePreviewBinding;
import app.screenshot.ActionClickListener;

import coil.Coil;
import coil.request.ImageRequest;

import com.dravetec.screencap.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The preview's pages, one image each; a page tap hands its image to onPageClick.
 */
public final class ImagePreviewAdapter extends ListAdapter<GalleryItem, ImagePreviewAdapter.PageViewHolder> {
    public final Function1<GalleryItem.ImageItem, Unit> onPageClick;

    public ImagePreviewAdapter(Function1<GalleryItem.ImageItem, Unit> onPageClick) {
        super(GalleryItem.GalleryItemDiffCallback.INSTANCE);
        this.onPageClick = onPageClick;
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since the RecyclerView adds the view itself.
        return new PageViewHolder((ItemImagePreviewBinding) ViewDataBinding.inflateInternal(
                LayoutInflater.from(parent.getContext()), R.layout.item_image_preview, parent, false, null));
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        // The first list the preview submits still holds the headers, so that the grid's position
        // lands on the tapped image; a header page shows nothing.
        if (!(getCurrentList().get(position) instanceof GalleryItem.ImageItem)) return;
        // Reads the same position again, now known to hold an image item.
        GalleryItem.ImageItem item = (GalleryItem.ImageItem) getCurrentList().get(position);
        // The request is queued and loads asynchronously into ivImage, using the image view's
        // context.
        Coil.imageLoader(holder.binding.ivImage.getContext()).enqueue(
                new ImageRequest.Builder(holder.binding.ivImage.getContext()).data(item.uri).target(holder.binding.ivImage).build());
        // A new listener is set on every bind, so a recycled holder points at the item it now
        // shows.
        holder.binding.getRoot().setOnClickListener(new ActionClickListener(onPageClick, item));
    }

    public static final class PageViewHolder extends RecyclerView.ViewHolder {
        public final ItemImagePreviewBinding binding;

        public PageViewHolder(ItemImagePreviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
