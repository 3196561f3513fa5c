/*
 * Zero-argument function returning the host activity's default ViewModelProvider.Factory, paired
 * with ActivityViewModelStoreProvider so ImageListFragment's GalleryViewModel is created and kept
 * at activity scope.
 */
package com.dravetec.screencap.gallery;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
