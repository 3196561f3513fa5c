package com.dravetec.screencap.gallery;

import functions.Provider;

import app.collections.FunctionReference;

import app.screenshot.ServiceLocator;

public final class DataSourceProvider extends FunctionReference implements Provider {
    public static final DataSourceProvider INSTANCE = new DataSourceProvider();

    /**
     * Arity zero. Each invoke asks ServiceLocator for the preferences object again.
     */
    public DataSourceProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return ServiceLocator.INSTANCE.getPreferences();
    }
}
