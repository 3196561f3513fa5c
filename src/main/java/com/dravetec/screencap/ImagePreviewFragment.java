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

import androidx.fragment.app.Fragment;

import app.binding.ImageBinding;
import app.contracts.IntentSenderContract;
import app.gallery.GalleryAdapter;
import app.gallery.GalleryItem;
import app.gallery.GalleryViewModel;
import app.helpers.FileUtils;
import app.providers.OneArgFunction;
import app.result.ResultLauncher;
import app.screenshot.ImageClickListener;
import app.screenshot.ImagePreviewArgs;
import app.screenshot.PreviewCallbacks;
import app.screenshot.TaskRunnable;
import app.viewmodel.LazyViewModel;

import f.g_2;

import app.collections.f_2;
import app.collections.h_2;

import java.util.ArrayList;
import java.util.Locale;

import k8.a_2;

import t7.b_2;
import t7.i_2;

/**
 * Fragment to display and manage the full-screen image preview.
 */
public final class ImagePreviewFragment extends Fragment {
    public GalleryAdapter adapter;
    public ImageBinding binding;
    public final b_2 galleryViewModel;
    public final c1.d_2 sharedViewModel;
    /**
     * Holds the item whose system delete request is in flight, set only after the request is
     * launched.
     */
    public GalleryItem.ImageItem2 pendingDeleteItem;
    public int initialPosition = 0;
    public static final int INITIAL_POSITION = 0;

    {
        // Called by the adapter with an image item; toggles the bottom bar
        final class ItemCallback extends f_2 implements OneArgFunction {
            @Override public Object invoke(Object it) {
                animateBottomBar(null);
                return i_2.a;
            }

            public ItemCallback() {
                super(1);
            }
        }
        // Tapping a page passes null to animateBottomBar, which toggles the bar.
        GalleryAdapter onDelete = new GalleryAdapter(new ItemCallback());
        adapter = onDelete;
        a_2 viewModelClass = h_2.a(GalleryViewModel.class);
        OwnerViewModelStoreSupplier storeSupplier = new OwnerViewModelStoreSupplier(this);
        ActivityViewModelFactorySupplier factorySupplier = new ActivityViewModelFactorySupplier(this);
        // Built from the activity's ViewModelStore and factory, so the gallery list is shared with
        // other fragments of the same activity.
        this.galleryViewModel = new LazyViewModel<>(
                viewModelClass,
                storeSupplier,
                factorySupplier
        );
        a_2 argsClass = h_2.a(ImagePreviewArgs.class);
        FragmentArgumentsSupplier argsSupplier = new FragmentArgumentsSupplier(this);
        // Arguments come from the fragment bundle when the value is read; a fragment without
        // arguments throws then.
        this.sharedViewModel = new c1.d_2<>(
                argsClass,
                argsSupplier
        );
    }

    /**
     * Registered as a field initializer because activity result callers must be registered before
     * the fragment is created.
     */
    public final ResultLauncher<g_2> deleteLauncher = registerForActivityResult(
            new IntentSenderContract(),
            new PreviewCallbacks(this, 1)
    );

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        ImageBinding inflated = ImageBinding.inflate(inflater, container, false);
        binding = inflated;

        // With no context, the arguments and view models are not touched and an unconfigured view
        // is returned.
        if (getContext() == null) {
            return binding.getRoot();
        }

        initialPosition = ((ImagePreviewArgs) sharedViewModel.getValue()).getImagePosition();
        // Setup Adapter & ViewPager
        binding.pager.setAdapter(adapter);
        // The current list is submitted first so setCurrentItem has pages to land on; false jumps
        // without a smooth scroll.
        ArrayList<GalleryItem> initialList = getGalleryViewModel().getGalleryList().getValue();
        if (initialList != null) {
            adapter.submitList(initialList);
            binding.pager.setCurrentItem(initialPosition, false);
        }
        getGalleryViewModel().getGalleryList()
                .observe(getViewLifecycleOwner(), new PreviewCallbacks(this, 0));
        binding.btnShare.setOnClickListener(new ImageClickListener(this, 0));
        binding.btnDelete.setOnClickListener(new ImageClickListener(this, 1));
        binding.getRoot().postDelayed(new TaskRunnable(this), 300);

        return binding.getRoot();
    }

    /**
     * Tries a direct ContentResolver delete first. Only a positive count or a handled file: URI
     * returns early; every other outcome reaches the system delete request below.
     */
    public final void deleteImage(GalleryItem.ImageItem2 item) {
        final Activity activity = getActivity();
        if (activity == null) return;
        try {
            if (activity.getContentResolver().delete(item.getUri(), null, null) > 0) {
                Toast.makeText(activity, activity.getString(R.string.image_delete_success), Toast.LENGTH_SHORT).show();
                getGalleryViewModel().removeItem(item);
                return;
            }
            Toast.makeText(activity, activity.getString(R.string.image_delete_failed), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            String scheme = item.getUri().getScheme();
            // Locale.ROOT keeps the scheme comparison independent of the device locale.
            String lowercase = scheme == null ? null : scheme.toLowerCase(Locale.ROOT);
            if ("file".equals(lowercase)) {
                final Activity fileActivity = getActivity();
                if (fileActivity != null) {
                    try {
                        if (FileUtils.toFile(item.getUri()).delete()) {
                            Toast.makeText(fileActivity, fileActivity.getString(R.string.image_delete_success), Toast.LENGTH_SHORT).show();
                            getGalleryViewModel().removeItem(item);
                        } else {
                            Toast.makeText(fileActivity, fileActivity.getString(R.string.image_delete_failed), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e2) {
                        // ED codes tell the delete paths apart: ED3 the file delete threw, ED1
                        // below API 30, ED2 building or launching the request threw.
                        Toast.makeText(fileActivity, fileActivity.getString(R.string.error_delete, "ED3"), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
        try {
            // MediaStore.createDeleteRequest exists from API 30 and asks the user to confirm the
            // deletion.
            if (Build.VERSION.SDK_INT >= 30) {
                PendingIntent pi = MediaStore.createDeleteRequest(activity.getContentResolver(), new ArrayList<Uri>(new u7.b_2(new Uri[]{item.getUri()}, true)));
                g_2 request = new g_2(pi.getIntentSender(), null, 0, 0);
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
     * true slides the bar fully into view, false slides it down by its own height, and null
     * toggles it, all over 300 ms.
     */
    public final void animateBottomBar(Boolean show) {

        float trans;
        if (Boolean.TRUE.equals(show)) {
            trans = 0f;
        } else if (Boolean.FALSE.equals(show)) {
            trans = binding.bottomBar.getHeight();
        } else {
            // Any translation other than 0, including mid-animation, counts as hidden, so a toggle
            // then shows the bar.
            trans = binding.bottomBar.getTranslationY() == 0f
                    ? binding.bottomBar.getHeight()
                    : 0f;
        }

        binding.bottomBar.animate().translationY(trans).setDuration(300).start();
    }
}
