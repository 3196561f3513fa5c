/*
 * Handles a tap on a gallery image by reporting the item through the adapter's callback and then
 * navigating to the image preview with a shared-element transition. It resolves the action from
 * the current destination and merges the action's default arguments with the tapped position. It
 * then either pops the back stack, navigates, or throws IllegalArgumentException when no
 * destination can be resolved.
 */
package app.gallery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;

import com.dravetec.screencap.R;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;

public final class ImageClickListener implements View.OnClickListener {
    public final GalleryAdapter.ImageViewHolder holder;
    public final GalleryItem.ImageItem item;
    public final Function1 onItemClick;

    @Override
    public final void onClick(View it) {
        GalleryAdapter.ImageViewHolder this$0 = this.holder;
        GalleryItem.ImageItem $item = this.item;
        Function1 $onItemClick = this.onItemClick;
        // Read at click time, so it reflects any moves since binding; it is -1 when the holder no
        // longer has a position.
        int position = this$0.getAdapterPosition();
        ImageView ivImage = this$0.binding.ivImage;
        // Maps the image view to the URI text, which is used as its shared-element name.
        Pair[] sharedElements = new Pair[] {new Pair<>(ivImage, $item.uri.toString())};
        LinkedHashMap<View, String> sharedElementMap = new LinkedHashMap<>();
        for (Pair pair : sharedElements) {
            sharedElementMap.put((View) pair.getFirst(), (String) pair.getSecond());
        }
        FragmentNavigator.Extras extras = new FragmentNavigator.Extras.Builder().addSharedElements(sharedElementMap).build();
        // The callback runs before navigating, so it is called even if navigation then throws.
        $onItemClick.invoke($item);
        NavController controller = Navigation.findNavController(it);
        Bundle args = new Bundle();
        // Counts adapter rows with headers included, so the first image under the first header is
        // position 1.
        args.putInt("imagePosition", position);
        int actionId = R.id.action_imageListFragment_to_imagePreviewFragment;

        NavDestination currentNode;
        // The current node is the last back-stack entry's destination, or the graph when the
        // back stack is empty.
        if (controller.getBackStack().isEmpty()) currentNode = controller.getGraph();
        else currentNode = controller.getBackStack().getLast().getDestination();

        if (currentNode == null) throw new IllegalStateException("no current navigation node");
        NavAction navAction = currentNode
                .getAction(actionId);

        Bundle bundle;
        int destId;

        NavOptions navOptions;

        // A found action supplies the destination, options and default arguments; otherwise the id
        // itself is used as the destination.
        if (navAction != null) {
            navOptions = navAction.getNavOptions();
            destId = navAction.getDestinationId();

            Bundle navActionArgs = navAction.getDefaultArguments();

            bundle = new Bundle();

            if (navActionArgs != null) bundle.putAll(navActionArgs);
        } else {
            destId = actionId;
            navOptions = null;
            bundle = null;
        }

        if (bundle == null) bundle = new Bundle();
        // The caller's arguments go in after the defaults, so imagePosition replaces any default
        // with the same key.
        bundle.putAll(args);

        // A zero destination only pops the back stack up to navOptions' target
        if (destId == 0 && navOptions != null && navOptions.getPopUpTo() != -1) {
            controller.popBackStack(navOptions.getPopUpTo(), navOptions.isPopUpToInclusive());
        } else {
            if (destId == 0) throw new IllegalArgumentException("Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo");
            else {
                // Looked up from the root of the graph.
                NavDestination node = controller.getGraph().findNode(destId);

                if (node == null) {
                    String dest = it.getResources().getResourceName(destId);

                    if (navAction != null) throw new IllegalArgumentException("Navigation destination " + dest + " referenced from action " + it.getResources().getResourceName(actionId) + " cannot be found from the current destination " + currentNode);
                    else
                        throw new IllegalArgumentException("Navigation action/destination " + dest + " cannot be found from the current destination " + currentNode);
                } else {
                    controller.navigate(destId, bundle, navOptions, extras);
                }
            }
        }
    }

    public ImageClickListener(GalleryAdapter.ImageViewHolder holder, GalleryItem.ImageItem item, Function1 onItemClick) {
        this.holder = holder;
        this.item = item;
        this.onItemClick = onItemClick;
    }
}
