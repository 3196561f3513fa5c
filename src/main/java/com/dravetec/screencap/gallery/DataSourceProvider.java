/*
 * Zero-argument function, shared through INSTANCE, that returns the preferences from
 * ServiceLocator; GalleryActivity passes it to AppUtils.lazyValue to build its settings Lazy.
 */
package com.dravetec.screencap.gallery;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.screenshot.ServiceLocator;

public final class DataSourceProvider extends Lambda implements Function0 {
    public static final DataSourceProvider INSTANCE = new DataSourceProvider();

    public DataSourceProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return ServiceLocator.INSTANCE.getPreferences();
    }
}
