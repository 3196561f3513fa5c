package com.dravetec.screencap;

import androidx.fragment.app.Fragment;

import app.providers.Provider;

import app.collections.f_2;

/**
 * Supplies the host activity's default factory; requireActivity throws when no activity is
 * attached.
 */
public final class ActivityViewModelFactorySupplier extends f_2 implements Provider {
    public final Fragment owner;

    @Override public Object invoke() {
        return owner.requireActivity().getDefaultViewModelProviderFactory();
    }

    public ActivityViewModelFactorySupplier(Fragment owner) { super(0); this.owner = owner; }
}
