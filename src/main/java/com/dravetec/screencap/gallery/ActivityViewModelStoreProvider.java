/*
 * Zero-argument function that, when invoked, returns the ViewModelStore of the activity hosting
 * the given fragment, so ViewModels built through it live at activity scope.
 */
package com.dravetec.screencap.gallery;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // requireActivity throws if the fragment is not attached.
        ViewModelStore store = fragment.requireActivity().getViewModelStore();
        return store;
    }
}
