/*
 * Only keeps the Application passed in; it has no methods of its own.
 */
package app.gallery;

import android.app.Application;

/**
 * Holds the application context the gallery queries MediaStore through.
 */
public final class ScreenshotRepository {
    public final Application context;

    public ScreenshotRepository(Application context) {
        this.context = context;
    }
}
