/*
 * Models gallery rows as two value types, headers and images, each with field-based equals,
 * hashCode and toString, plus the DiffUtil callback that compares them. getViewType returns the
 * item's id in both subclasses, so the callback matches items by id rather than by row kind; the
 * adapter tells the kinds apart with instanceof instead.
 */
package app.gallery;

import android.net.Uri;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public abstract class GalleryItem {
    public abstract int getViewType();

    public static final class HeaderItem extends GalleryItem {
        public final int id;
        public final String title;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HeaderItem)) return false;

            HeaderItem other = (HeaderItem) o;
            return id == other.id && Intrinsics.areEqual(title, other.title);
        }

        @Override
        public int hashCode() {
            int result = id;
            // Uses the same 31-multiplier combination as ImageItem, so equal fields give equal
            // hashes.
            result = 31 * result + title.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return new StringBuilder("Header(id=").append(id).append(", title=").append(title).append(')').toString();
        }

        public HeaderItem(int id, String title, int mask) {
            super();
            // Bit 0 of mask means the id argument was left out and defaults to -1
            id = (mask & 1) != 0? -1 : id;
            // For example, HeaderItem(0, "Today", 1) stores -1, while mask 0 keeps the 0.
            this.id = id;
            this.title = title;
        }

        @Override
        public int getViewType() {
            // Returns the id, not a constant for the row kind.
            return id;
        }
    }

    public static final class ImageItem extends GalleryItem
    {
        public final int id;

        public final Uri uri;

        @Override
        public int hashCode() {
            return 31 * id + uri.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ImageItem)) return false;
            ImageItem imageItem = (ImageItem) o;
            if (id != imageItem.id) return false;
            if (!Intrinsics.areEqual(uri, imageItem.uri)) return false;
            return true;
        }

        @Override
        public String toString() {
            return new StringBuilder("Image(id=").append(id).append(", uri=").append(uri).append(')').toString();
        }

        public ImageItem(int id, Uri uri) {
            super();
            this.id = id;
            this.uri = uri;
        }

        @Override
        public int getViewType() {
            return id;
        }
    }

    public GalleryItem() {
    }

    public static final class GalleryItemDiffCallback extends DiffUtil.ItemCallback {
        public static final GalleryItemDiffCallback INSTANCE
                = new GalleryItemDiffCallback();

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            GalleryItem oldItem = (GalleryItem) oldObject;
            GalleryItem newItem = (GalleryItem) newObject;
            // Requires equal ids and a new ImageItem, so a header is never matched and is replaced
            // rather than updated, while two images that both have id -1 count as the same item.
            return oldItem.getViewType() == newItem.getViewType()
                    && newItem instanceof ImageItem;
        }

        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            GalleryItem oldItem = (GalleryItem) oldObject;
            GalleryItem newItem = (GalleryItem) newObject;
            // Headers never have equal contents; images compare both id and URI through equals.
            return oldItem instanceof ImageItem
                    && newItem instanceof ImageItem
                    && Intrinsics.areEqual(oldItem, newItem);
        }

        public GalleryItemDiffCallback() {
        }
    }
}
