/*
 * Supplies the host activity's ViewModelStore each time it is invoked, so view models obtained
 * through it are scoped to the activity rather than the fragment. It throws if the fragment is
 * detached.
 */
package com.dravetec.screencap;

import androidx.lifecycle.ViewModelStore;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelStoreSupplier extends Lambda implements Function0 {
    public final Fragment owner;

    @Override public Object invoke() {
        ViewModelStore store = owner.requireActivity().getViewModelStore();
        return store;
    }

    public OwnerViewModelStoreSupplier(Fragment owner) { super(0); this.owner = owner; }
}
