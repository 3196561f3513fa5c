/*
 * Supplies the host activity's default ViewModelProvider.Factory each time it is invoked;
 * requireActivity throws if the fragment is not attached.
 */
package com.dravetec.screencap;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactorySupplier extends Lambda implements Function0 {
    public final Fragment owner;

    @Override public Object invoke() {
        return owner.requireActivity().getDefaultViewModelProviderFactory();
    }

    public ActivityViewModelFactorySupplier(Fragment owner) { super(0); this.owner = owner; }
}
