package app.screenshot;

import android.view.View;

import app.binding.HomeBinding;
import app.gallery.GalleryItem;
import com.dravetec.screencap.MainActivity;
import kotlin.jvm.functions.Function1;

/**
 * kind records which constructor ran and fixes the types of target and payload. Kind 0 holds a
 * View and a MainActivity, and kind 1 holds a Function1 and an ImageItem.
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

    public ActionClickListener(Function1 onClick, GalleryItem.ImageItem item) {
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
                viewItem.setVisibility(View.GONE);
                HomeBinding binding = mainActivity.binding;
                binding.tvWelcome.setVisibility(View.VISIBLE);
                mainActivity.finish();
            }
            // Any kind other than 0 casts as for the second constructor, so a mismatched pair
            // throws ClassCastException.
            default -> {
                Function1 onClick = (Function1) target;
                GalleryItem.ImageItem item = (GalleryItem.ImageItem) payload;
                onClick.invoke(item);
            }
        }
    }
}
