package com.dravetec.screencap;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.providers.Provider;
import app.text.TextBuilder;

import app.collections.f_2;

/**
 * Supplies the fragment's argument bundle and throws IllegalStateException naming the fragment
 * rather than return null.
 */
public final class FragmentArgumentsSupplier extends f_2 implements Provider {
    public final Fragment owner;

    @Override public Object invoke() {
        Bundle bundle = owner.getArguments();
        if (bundle == null) {
            throw new IllegalStateException(TextBuilder.start("Fragment ").append(owner).append(" has null arguments").toString());
        }
        return bundle;
    }

    public FragmentArgumentsSupplier(Fragment owner) { super(0); this.owner = owner; }
}
