/*
 * Shows the gallery list in a RecyclerView with two kinds of row, headers and images. ListAdapter
 * diffs each submitted list with GalleryItemDiffCallback; getItemViewType picks a row kind per
 * item, onCreateViewHolder inflates the matching data-binding layout, and onBindViewHolder fills
 * it. Image rows load their URI through Coil and receive an ImageClickListener that carries the
 * holder, the item and the callback given to the constructor.
 */
package app.gallery;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.binding.ItemGalleryHeaderBinding;
import app.binding.ItemGalleryImageBinding;

import com.dravetec.screencap.R;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class GalleryAdapter
        extends ListAdapter<GalleryItem, RecyclerView.ViewHolder> {
    /**
     * Passed to each ImageClickListener, which calls it with the tapped item before navigating.
     */
    public final Function1<GalleryItem.ImageItem, Unit> onItemClick;

    @Override
    public int getItemViewType(int position) {
        GalleryItem item = getCurrentList().get(position);

        // 1 means header and everything else is 0; onCreateViewHolder inflates by these same two numbers.
        return item instanceof GalleryItem.HeaderItem ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The false keeps the inflated row unattached, because RecyclerView adds the view itself.
        return viewType == 0?
                new ImageViewHolder((ItemGalleryImageBinding) ViewDataBinding.inflateInternal(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.item_gallery_image,
                        parent,
                        false,
                        null
                ))
                :
                new HeaderViewHolder((ItemGalleryHeaderBinding) ViewDataBinding.inflateInternal(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.item_gallery_header,
                        parent,
                        false,
                        null
                ));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryItem item = getCurrentList().get(position);

        // Both checks must hold; if the holder and item kinds disagree, nothing is bound and the
        // row keeps its old content.
        if (holder instanceof ImageViewHolder && item instanceof GalleryItem.ImageItem)
        {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            GalleryItem.ImageItem galleryImage = (GalleryItem.ImageItem) item;
            Function1<GalleryItem.ImageItem, Unit> onItemClick = this.onItemClick;
            ImageView ivImage = imageHolder.binding.ivImage;
            Uri uri = galleryImage.uri;
            // Coil's loader is shared per application; enqueue returns at once and the image is
            // drawn into ivImage when it arrives.
            ImageLoader imageLoader = Coil.imageLoader(ivImage.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(ivImage.getContext());
            requestBuilder.data(uri);
            requestBuilder.target(ivImage);
            imageLoader.enqueue(requestBuilder.build());
            // The transition name is the item id as text, for example "42"; on the directory path
            // every id is -1, so all those rows share "-1".
            imageHolder.binding.ivImage.setTransitionName(String.valueOf(galleryImage.id));
            // A new listener is made on each bind so that it holds the current item; the position
            // is read from the holder only when clicked.
            imageHolder.binding.getRoot().setOnClickListener(new ImageClickListener(imageHolder, galleryImage, onItemClick));
        } else if (holder instanceof HeaderViewHolder && item instanceof GalleryItem.HeaderItem)
        {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            GalleryItem.HeaderItem galleryHeader = (GalleryItem.HeaderItem) item;
            // executePendingBindings applies the title immediately instead of on the next frame,
            // so the row is measured with its text.
            headerHolder.binding.setItem(galleryHeader);
            headerHolder.binding.executePendingBindings();
        }
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ItemGalleryImageBinding binding;

        public ImageViewHolder(ItemGalleryImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final ItemGalleryHeaderBinding binding;

        public HeaderViewHolder(ItemGalleryHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public GalleryAdapter(Function1<? super GalleryItem.ImageItem, Unit> onItemClicked) {
        super(GalleryItem.GalleryItemDiffCallback.INSTANCE);
        // The cast only narrows the generic type; the same function object is stored.
        this.onItemClick = (Function1<GalleryItem.ImageItem, Unit>) onItemClicked;
    }
}
