package app.screenshot;

import android.view.View;

import app.binding.HomeBinding;
import app.gallery.GalleryItem;
import com.dravetec.screencap.MainActivity;

/**
 * kind records which constructor ran and fixes the types of target and payload. Kind 0 holds a
 * View and a MainActivity, and kind 1 holds an e8.l_2 and an ImageItem2.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(View target, MainActivity activity) {
        kind = 0;
        this.target = target;
        this.payload = activity;
    }

    public ActionClickListener(e8.l_2 onClick, GalleryItem.ImageItem2 item) {
        kind = 1;
        this.target = onClick;
        this.payload = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                View viewItem = (View) target;
                MainActivity mainActivity = (MainActivity) payload;
                viewItem.setVisibility(8);
                HomeBinding binding = mainActivity.binding;
                binding.tvWelcome.setVisibility(0);
                mainActivity.finish();
            }
            // Any kind other than 0 casts as for the second constructor, so a mismatched pair
            // throws ClassCastException.
            default -> {
                e8.l_2 onClick = (e8.l_2) target;
                GalleryItem.ImageItem2 item = (GalleryItem.ImageItem2) payload;
                onClick.g(item);
            }
        }
    }
}
