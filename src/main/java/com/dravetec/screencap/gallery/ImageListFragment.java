/*
 * Shows gallery items in a grid RecyclerView fed by a GalleryViewModel shared at activity scope.
 * The constructor builds a lazy ViewModel from two providers that take the host activity's store
 * and default factory, so the activity must be attached when the value is first read. onCreateView
 * inflates the layout, attaches the adapter and span lookup, and observes galleryList with an
 * ImageListObserver bound to the view's lifecycle. onResume hides the host's app bar.
 */
package com.dravetec.screencap.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;

import app.binding.ImageListBinding;

import kotlin.Lazy;

import app.gallery.GalleryAdapter;
import gallery.GallerySpanSizeLookup;
import app.gallery.GalleryViewModel;

import kotlin.jvm.internal.Reflection;

import observers.ImageListObserver;

import kotlin.jvm.internal.Intrinsics;

public final class ImageListFragment extends Fragment {
    /**
     * Created with the fragment, so it outlives each view; every RecyclerView made in onCreateView
     * reuses this same adapter.
     */
    public GalleryAdapter adapter = new GalleryAdapter( ItemSelectionHandler.INSTANCE );
    public final Lazy viewModel;
    public ImageListBinding binding;

    public ImageListFragment() {
        super();
        // Nothing is resolved here; the first getValue in onCreateView asks the activity for the
        // store and the factory.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GalleryViewModel.class), new ActivityViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        ImageListBinding inflate = (ImageListBinding) ViewDataBinding.inflateInternal(inflater, com.dravetec.screencap.R.layout.fragment_image_list, container, false, null);
        this.binding = inflate;
        ImageListBinding imageListBinding2 = null;
        // Without a context, the adapter, span lookup and observer are all skipped, and the bare
        // inflated root is returned.
        if (getContext() != null) {
            // These null checks follow Kotlin lateinit access; right after the assignment they can
            // fail only if inflation gave null.
            ImageListBinding imageListBinding = this.binding;
            if (imageListBinding != null) {
                RecyclerView recyclerView = imageListBinding.recyclerView;
                GalleryAdapter galleryAdapter = this.adapter;
                recyclerView.setAdapter(galleryAdapter);
                ImageListBinding imageListBinding3 = this.binding;
                if (imageListBinding3 != null) {
                    // The layout manager is not set here, so it comes from the inflated layout.
                    // The cast throws if it is not a GridLayoutManager, and with none, no span
                    // lookup is set.
                    RecyclerView.LayoutManager layoutManager = imageListBinding3.recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GallerySpanSizeLookup( this ));
                    }
                    GalleryViewModel galleryViewModel = (GalleryViewModel) this.viewModel.getValue();
                    LiveData galleryList = galleryViewModel.galleryList;
                    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                    if (viewLifecycleOwner != null) {
                        // Observing with the view's lifecycle owner stops updates after
                        // onDestroyView, and a recreated view registers a fresh observer.
                        galleryList.observe(viewLifecycleOwner, new ImageListObserver(this));
                    } else {
                        throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ImageListBinding imageListBinding4 = this.binding;
            if (imageListBinding4 != null) {
                imageListBinding2 = imageListBinding4;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view = imageListBinding2.getRoot();
            return view;
        }
        ImageListBinding imageListBinding5 = this.binding;
        if (imageListBinding5 != null) {
            imageListBinding2 = imageListBinding5;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view2 = imageListBinding2.getRoot();
        return view2;
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar appBar;
        // Hide the host activity's app bar while the list is shown
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Hosts that are not an AppCompatActivity keep their app bar. Nothing here shows the bar
            // again.
            AppCompatActivity baseActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
            if (baseActivity != null && (appBar = baseActivity.getSupportActionBar()) != null) {
                appBar.hide();
            }
        }
    }
}
