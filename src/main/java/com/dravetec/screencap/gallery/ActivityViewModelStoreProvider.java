package com.dravetec.screencap.gallery;

import androidx.fragment.app.Fragment;

import functions.Provider;

import app.collections.FunctionReference;

import graphics.shape.Intrinsics;

import app.viewmodel.ViewModelStore;

public final class ActivityViewModelStoreProvider extends FunctionReference implements Provider {
    public final Fragment fragment;

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is detached. Returning
        // the activity's store is what makes the view model shared.
        ViewModelStore store = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkExpression(store, "requireActivity().viewModelStore");
        return store;
    }
}
