/*
 * Shows gallery images in a swipeable pager, with a bottom bar for sharing and deleting. The
 * images come from a GalleryViewModel held in the host activity's store, so the list is the one
 * other fragments of that activity get. The starting page comes from the navigation arguments.
 * onCreateView submits the current list, jumps to the requested position, then observes later
 * changes. Deleting first tries the content resolver, falls back to a direct file delete for file
 * URIs, and on API 30 and up asks for system consent through deleteLauncher.
 */
package com.dravetec.screencap;

import android.app.Activity;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.net.UriKt;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;

import app.binding.ImageBinding;
import app.gallery.ImagePreviewAdapter;
import app.gallery.GalleryItem;
import app.gallery.GalleryViewModel;
import app.screenshot.ImageClickListener;
import app.screenshot.ImagePreviewArgs;
import app.screenshot.PreviewCallbacks;
import app.screenshot.TaskRunnable;
import app.viewmodel.LazyViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Fragment to display and manage the full-screen image preview.
 */
public final class ImagePreviewFragment extends Fragment {
    /**
     * Built in the initializer with a callback that ignores the tapped item and only toggles the
     * bottom bar.
     */
    public ImagePreviewAdapter adapter;
    public ImageBinding binding;
    public final Lazy galleryViewModel;
    public final NavArgsLazy args;
    public GalleryItem.ImageItem pendingDeleteItem;
    public int initialPosition = 0;

    {
        // Called by the adapter with an image item; toggles the bottom bar
        final class ItemCallback extends Lambda implements Function1 {
            @Override public Object invoke(Object it) {
                animateBottomBar(null);
                return Unit.INSTANCE;
            }

            public ItemCallback() {
                super(1);
            }
        }
        adapter = new ImagePreviewAdapter(new ItemCallback());
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(GalleryViewModel.class);
        OwnerViewModelStoreSupplier storeSupplier = new OwnerViewModelStoreSupplier(this);
        ActivityViewModelFactorySupplier factorySupplier = new ActivityViewModelFactorySupplier(this);
        // Resolved on first getValue. The store and the factory both come from requireActivity, so
        // the fragment must be attached by then, and it gets the activity-scoped instance.
        this.galleryViewModel = new LazyViewModel<>(
                viewModelClass,
                storeSupplier,
                factorySupplier
        );
        KClass argsClass = Reflection.getOrCreateKotlinClass(ImagePreviewArgs.class);
        FragmentArgumentsSupplier argsSupplier = new FragmentArgumentsSupplier(this);
        // The arguments are read and parsed on first getValue; a missing Bundle throws from
        // FragmentArgumentsSupplier.
        this.args = new NavArgsLazy<>(
                argsClass,
                argsSupplier
        );
    }

    /**
     * Registered as a field initializer so the registration happens during construction, before
     * the fragment is created, as registerForActivityResult requires.
     */
    public final ActivityResultLauncher<IntentSenderRequest> deleteLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(),
            new PreviewCallbacks(this, 1)
    );

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        ImageBinding inflated = ImageBinding.inflate(inflater, container, false);
        binding = inflated;

        // Without a context, neither the args nor the view model is touched, and the root is
        // returned unbound.
        if (getContext() == null) {
            return binding.getRoot();
        }

        initialPosition = ((ImagePreviewArgs) args.getValue()).imagePosition;
        // Setup Adapter & ViewPager
        binding.pager.setAdapter(adapter);
        ArrayList<GalleryItem> initialList = getGalleryViewModel().galleryList.getValue();
        if (initialList != null) {
            // Submitting the list already held lets the pager open on the requested image at once,
            // without waiting for the observer. Passing false skips the scroll animation.
            adapter.submitList(initialList);
            binding.pager.setCurrentItem(initialPosition, false);
        }
        getGalleryViewModel().galleryList
                .observe(getViewLifecycleOwner(), new PreviewCallbacks(this, 0));
        binding.btnShare.setOnClickListener(new ImageClickListener(this, 0));
        binding.btnDelete.setOnClickListener(new ImageClickListener(this, 1));
        binding.getRoot().postDelayed(new TaskRunnable(this), 300);

        return binding.getRoot();
    }

    public final void deleteImage(GalleryItem.ImageItem item) {
        final Activity activity = getActivity();
        if (activity == null) return;
        try {
            // delete returns the number of rows removed. A positive count is success, and the item
            // is also dropped from the shared list.
            if (activity.getContentResolver().delete(item.uri, null, null) > 0) {
                Toast.makeText(activity, activity.getString(R.string.image_delete_success), Toast.LENGTH_SHORT).show();
                getGalleryViewModel().removeItem(item);
                return;
            }
            Toast.makeText(activity, activity.getString(R.string.image_delete_failed), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // The scheme is lowercased with Locale.ROOT, so "FILE" and "file" both take the direct
            // file path. That path always returns, while other schemes fall through to the system
            // request below.
            String scheme = item.uri.getScheme();
            String lowercase = scheme == null ? null : scheme.toLowerCase(Locale.ROOT);
            if ("file".equals(lowercase)) {
                final Activity fileActivity = getActivity();
                if (fileActivity != null) {
                    try {
                        if (UriKt.toFile(item.uri).delete()) {
                            Toast.makeText(fileActivity, fileActivity.getString(R.string.image_delete_success), Toast.LENGTH_SHORT).show();
                            getGalleryViewModel().removeItem(item);
                        } else {
                            Toast.makeText(fileActivity, fileActivity.getString(R.string.image_delete_failed), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e2) {
                        Toast.makeText(fileActivity, fileActivity.getString(R.string.error_delete, "ED3"), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
        // Reached when the resolver removed no rows or threw for a non-file URI. On API 30 and up
        // the user confirms through the launcher; below 30 only the ED1 message appears, and a
        // failure while building the request shows ED2.
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                PendingIntent pi = MediaStore.createDeleteRequest(activity.getContentResolver(), new ArrayList<Uri>(Arrays.asList(new Uri[]{item.uri})));
                IntentSenderRequest request = new IntentSenderRequest.Builder(pi.getIntentSender()).build();
                this.deleteLauncher.launch(request, null);
                this.pendingDeleteItem = item;
            } else {
                Toast.makeText(activity, activity.getString(R.string.error_delete, "ED1"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(activity, activity.getString(R.string.error_delete, "ED2"), Toast.LENGTH_SHORT).show();
        }
    }

    public final GalleryViewModel getGalleryViewModel() {
        return (GalleryViewModel) galleryViewModel.getValue();
    }

    /**
     * true slides the bar to rest, false slides it down by its own height, and null toggles.
     * Example: with a height of 120 px and translationY 0, null animates to 120; a second call
     * animates back to 0.
     */
    public final void animateBottomBar(Boolean show) {

        float trans;
        if (Boolean.TRUE.equals(show)) {
            trans = 0f;
        } else if (Boolean.FALSE.equals(show)) {
            trans = binding.bottomBar.getHeight();
        } else {
            trans = binding.bottomBar.getTranslationY() == 0f
                    ? binding.bottomBar.getHeight()
                    : 0f;
        }

        binding.bottomBar.animate().translationY(trans).setDuration(300).start();
    }
}
