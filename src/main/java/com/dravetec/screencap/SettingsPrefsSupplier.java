/*
 * A singleton supplier for lazy values. Each call returns the preferences object from
 * ServiceLocator.INSTANCE, so the lookup waits until the value is first needed.
 */
package com.dravetec.screencap;

import kotlin.jvm.functions.Function0;
import app.screenshot.ServiceLocator;

import kotlin.jvm.internal.Lambda;

public final class SettingsPrefsSupplier extends Lambda implements Function0 {
    public static final SettingsPrefsSupplier INSTANCE = new SettingsPrefsSupplier();

    @Override public Object invoke() {
        return ServiceLocator.INSTANCE.getPreferences();
    }

    public SettingsPrefsSupplier() { super(0); }
}
