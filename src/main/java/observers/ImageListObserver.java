/*
 * Observer whose onChanged passes each new list to the ListAdapter, which diffs it against the
 * list already shown.
 */
package observers;

import androidx.lifecycle.Observer;

import com.dravetec.screencap.gallery.ImageListFragment;

import java.util.List;

/**
 * Hands each published gallery list to the fragment's adapter.
 */
public final class ImageListObserver implements Observer<List> {
    public final ImageListFragment fragment;

    public ImageListObserver(ImageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List list) {
        // The raw List type means element types are not checked here.
        fragment.adapter.submitList(list);
    }
}
