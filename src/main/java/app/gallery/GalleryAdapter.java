package app.gallery;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.v_2;

import app.binding.ItemGalleryHeaderBinding;
import app.binding.ItemGalleryImageBinding;

import com.dravetec.screencap.R;

import e8.l_2;

import t7.i_2;

/**
 * Shows headers and images from one mixed list. Positions count headers too.
 */
public final class GalleryAdapter
        extends v_2<GalleryItem, RecyclerView.b0_2> {
    public final l_2<GalleryItem.ImageItem, i_2> onItemClick;

    @Override
    public int c(int position) {
        GalleryItem item = c.f.get(position);

        // 1 means header and everything else is 0; e() inflates by these same two numbers.
        return item instanceof GalleryItem.HeaderItem ? 1 : 0;
    }

    @Override
    public RecyclerView.b0_2 e(ViewGroup parent, int viewType) {
        // Inflated without attaching, because the RecyclerView attaches the view itself.
        return viewType == 0?
                new ImageViewHolder((ItemGalleryImageBinding) ViewDataBinding.f(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.item_gallery_image,
                        parent,
                        false,
                        null
                ))
                :
                new HeaderViewHolder((ItemGalleryHeaderBinding) ViewDataBinding.f(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.item_gallery_header,
                        parent,
                        false,
                        null
                ));
    }

    @Override
    public void d(RecyclerView.b0_2 holder, int position) {
        GalleryItem item = c.f.get(position);

        // If the holder and item kinds do not match, nothing is bound and the holder keeps its
        // previous content.
        if (holder instanceof ImageViewHolder && item instanceof GalleryItem.ImageItem)
        {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            GalleryItem.ImageItem galleryImage = (GalleryItem.ImageItem) item;
            l_2<GalleryItem.ImageItem, i_2> onItemClick = this.onItemClick;
            ImageView ivImage = imageHolder.binding.ivImage;
            Uri uri = galleryImage.uri;
            j2.f_2 imageLoader = j2.a_2.a(ivImage.getContext());
            t2.i_2.a_2 requestBuilder = new t2.i_2.a_2(ivImage.getContext());
            requestBuilder.c = uri;
            requestBuilder.b(ivImage);
            imageLoader.a(requestBuilder.a());
            // The transition name is the item id. The click listener shares the view under the uri
            // string instead.
            imageHolder.binding.ivImage.setTransitionName(String.valueOf(galleryImage.id));
            // The listener captures the holder, so the position is read at click time, not at bind
            // time.
            imageHolder.binding.c.setOnClickListener(new ImageClickListener(imageHolder, galleryImage, onItemClick));
        } else if (holder instanceof HeaderViewHolder && item instanceof GalleryItem.HeaderItem)
        {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            GalleryItem.HeaderItem galleryHeader = (GalleryItem.HeaderItem) item;
            headerHolder.binding.setItem(galleryHeader);
            headerHolder.binding.d();
        }
    }

    public static final class ImageViewHolder extends RecyclerView.b0_2 {
        public final ItemGalleryImageBinding binding;

        public ImageViewHolder(ItemGalleryImageBinding binding) {
            super(binding.c);
            this.binding = binding;
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.b0_2 {
        public final ItemGalleryHeaderBinding binding;

        public HeaderViewHolder(ItemGalleryHeaderBinding binding) {
            super(binding.c);
            this.binding = binding;
        }
    }

    public GalleryAdapter(l_2<? super GalleryItem.ImageItem, i_2> onItemClicked) {
        // List updates are diffed with GalleryItemDiffCallback.
        super(GalleryItem.GalleryItemDiffCallback.INSTANCE);
        this.onItemClick = (l_2<GalleryItem.ImageItem, i_2>) onItemClicked;
    }
}
