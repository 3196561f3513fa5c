/*
 * Supplies a Fragment's arguments Bundle each time it is invoked, for lazy argument parsing. A
 * fragment with no arguments causes an IllegalStateException naming the fragment instead of a null
 * result.
 */
package com.dravetec.screencap;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsSupplier extends Lambda implements Function0 {
    public final Fragment owner;

    @Override public Object invoke() {
        Bundle bundle = owner.getArguments();
        if (bundle == null) {
            throw new IllegalStateException(new StringBuilder("Fragment ").append(owner).append(" has null arguments").toString());
        }
        return bundle;
    }

    public FragmentArgumentsSupplier(Fragment owner) { super(0); this.owner = owner; }
}
