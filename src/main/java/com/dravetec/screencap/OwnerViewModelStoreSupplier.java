package com.dravetec.screencap;

import app.viewmodel.v_2;

import androidx.fragment.app.Fragment;

import app.providers.Provider;

import app.collections.f_2;

/**
 * Supplies the host activity's ViewModelStore; requireActivity throws while the fragment is
 * detached.
 */
public final class OwnerViewModelStoreSupplier extends f_2 implements Provider {
    public final Fragment owner;

    @Override public Object invoke() {
        v_2 store = owner.requireActivity().getViewModelStore();
        return store;
    }

    public OwnerViewModelStoreSupplier(Fragment owner) { super(0); this.owner = owner; }
}
