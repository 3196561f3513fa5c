package com.dravetec.screencap;

import app.providers.Provider;
import app.screenshot.ServiceLocator;

import app.collections.f_2;

/**
 * Stateless, so one INSTANCE is shared; preferences are fetched from ServiceLocator only when
 * invoked, not at creation.
 */
public final class SettingsPrefsSupplier extends f_2 implements Provider {
    public static final SettingsPrefsSupplier INSTANCE = new SettingsPrefsSupplier();

    @Override public Object invoke() {
        return ServiceLocator.INSTANCE.getPreferences();
    }

    public SettingsPrefsSupplier() { super(0); }
}
