/*
 * Serves ImagePreviewFragment both as a lifecycle observer of the gallery list and as an activity
 * result callback. onChanged filters each new list down to image items and submits it to the
 * fragment's adapter. onActivityResult removes the fragment's pending delete item from the gallery
 * view model when the launched activity returns RESULT_OK.
 */
package app.screenshot;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.gallery.GalleryItem;
import com.dravetec.screencap.ImagePreviewFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PreviewCallbacks implements Observer, ActivityResultCallback {
    public final ImagePreviewFragment fragment;

    /**
     * The int argument is not stored; both callbacks act on the same fragment.
     */
    public PreviewCallbacks(ImagePreviewFragment imagePreviewFragment, int i) {
        this.fragment = imagePreviewFragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        ImagePreviewFragment imagePreviewFragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) obj;
        // Only a confirmed result deletes, and only when an item is pending.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            // pendingDeleteItem is read but not cleared here.
            GalleryItem.ImageItem pendingItem = imagePreviewFragment.pendingDeleteItem;
            if (pendingItem != null) {
                imagePreviewFragment.getGalleryViewModel().removeItem(pendingItem);
            }
        }
    }

    @Override
    public void onChanged(Object obj) {
        List list2;
        ImagePreviewFragment imagePreviewFragment = this.fragment;
        // The value is cast to ArrayList, so a different List type would fail with
        // ClassCastException.
        Iterable iterable = (ArrayList) obj;
        // A null list leaves the adapter unchanged.
        if (iterable != null) {
            Collection destination = new ArrayList();
            // Keeps only GalleryItem.ImageItem entries, in their original order.
            for (Object obj1 : iterable) {
                if (obj1 instanceof GalleryItem.ImageItem) {
                    destination.add(obj1);
                }
            }
            list2 = (List) destination;
            // A fresh list is submitted on each change. If two of three entries are ImageItem, the
            // adapter receives those two.
            imagePreviewFragment.adapter.submitList(list2);
        }
    }
}
