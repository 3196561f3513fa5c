package app.gallery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.NavController;

import c1.m_2;
import c1.o_2;

import com.dravetec.screencap.R;

import e8.l_2;

import java.util.LinkedHashMap;

/**
 * Opens the preview for a clicked image. It passes the adapter position as "imagePosition" and
 * shares the image view under its uri string.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final GalleryAdapter.ImageViewHolder holder;
    public final GalleryItem.ImageItem item;
    public final l_2 onItemClick;

    @Override
    public final void onClick(View it) {
        GalleryAdapter.ImageViewHolder this$0 = this.holder;
        GalleryItem.ImageItem $item = this.item;
        l_2 $onItemClick = this.onItemClick;
        // This position counts header rows too, so it indexes the full mixed list.
        int position = this$0.e();
        ImageView ivImage = this$0.binding.ivImage;
        t7.c_2[] sharedElements = new t7.c_2[] {new t7.c_2<>(ivImage, $item.uri.toString())};
        LinkedHashMap<View, String> sharedElementMap = new LinkedHashMap<>();
        for (t7.c_2 pair : sharedElements) {
            sharedElementMap.put((View) pair.n, (String) pair.o);
        }
        androidx.navigation.fragment.a_2.b_2 extras = new androidx.navigation.fragment.a_2.b_2(sharedElementMap);
        // The callback runs before navigation starts.
        $onItemClick.g($item);
        NavController controller = o_2.a(it);
        Bundle args = new Bundle();
        args.putInt("imagePosition", position);
        int actionId = R.id.action_imageListFragment_to_imagePreviewFragment;

        androidx.navigation.b_2 currentNode;
        // The current node is the last back-stack entry's destination, or controller.d when the
        // back stack is empty.
        if (controller.h.isEmpty()) currentNode = controller.d;
        else currentNode = controller.h.getLast().n;

        if (currentNode == null) throw new IllegalStateException("no current navigation node");
        c1.b_2 navAction = currentNode
                .g(actionId);

        Bundle bundle;
        int destId;

        m_2 navOptions;

        if (navAction != null) {
            navOptions = navAction.b;
            destId = navAction.a;

            Bundle navActionArgs = navAction.c;

            bundle = new Bundle();

            // The action's default arguments are copied first, so "imagePosition" from args
            // overrides a default of the same name.
            if (navActionArgs != null) bundle.putAll(navActionArgs);
        } else {
            destId = actionId;
            navOptions = null;
            bundle = null;
        }

        if (bundle == null) bundle = new Bundle();
        bundle.putAll(args);

        // A zero destination only pops the back stack up to navOptions' target
        if (destId == 0 && navOptions != null && navOptions.b != -1) {
            if (controller.f(navOptions.b, navOptions.c)) {
                controller.a();
            }
        } else {
            // A zero destination without popUpTo is rejected.
            if (destId == 0) throw new IllegalArgumentException("Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo");
            else {
                androidx.navigation.b_2 node = controller.b(destId);

                if (node == null) {
                    String dest = androidx.navigation.b_2.h(controller.a_5, destId);

                    // The message names the action only when the id came from one.
                    if (navAction != null) throw new IllegalArgumentException("Navigation destination " + dest + " referenced from action " + androidx.navigation.b_2.h(controller.a_5, actionId) + " cannot be found from the current destination " + currentNode);
                    else
                        throw new IllegalArgumentException("Navigation action/destination " + dest + " cannot be found from the current destination " + currentNode);
                } else {
                    controller.d(node, bundle, navOptions, extras);
                }
            }
        }
    }

    public ImageClickListener(GalleryAdapter.ImageViewHolder holder, GalleryItem.ImageItem item, l_2 onItemClick) {
        this.holder = holder;
        this.item = item;
        this.onItemClick = onItemClick;
    }
}
