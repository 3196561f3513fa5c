/*
 * Holds the navigation argument for the position of the image to preview. It is read from a
 * Bundle, with 0 used when the imagePosition key is missing. Equality and the hash code depend on
 * that position alone.
 */
package app.screenshot;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class ImagePreviewArgs implements NavArgs {

    public final int imagePosition;

    public ImagePreviewArgs() {
        this.imagePosition = 0;
    }

    public static final ImagePreviewArgs fromBundle(Bundle bundle) {
        int i;
        // The class loader is set on the bundle before anything is read from it.
        bundle.setClassLoader(ImagePreviewArgs.class.getClassLoader());
        if (bundle.containsKey("imagePosition")) {
            i = bundle.getInt("imagePosition");
        } else {
            i = 0;
        }
        return new ImagePreviewArgs(i);
    }

    public ImagePreviewArgs(int i) {
        this.imagePosition = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImagePreviewArgs) || this.imagePosition != ((ImagePreviewArgs) obj).imagePosition) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The position itself serves as the hash, which keeps it consistent with equals.
        return this.imagePosition;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The text uses the ImagePreviewFragmentArgs name, not this class's name.
        sb.append("ImagePreviewFragmentArgs(imagePosition=");
        sb.append(this.imagePosition);
        sb.append(')');
        return sb.toString();
    }
}
