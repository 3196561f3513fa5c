package com.dravetec.screencap.gallery;

import app.gallery.GalleryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Arity-one callback for GalleryAdapter. Any argument that is not a GalleryItem.ImageItem makes the cast
 * throw.
 */
public final class ItemSelectionHandler extends Lambda implements Function1 {
    public static final ItemSelectionHandler INSTANCE = new ItemSelectionHandler();

    public ItemSelectionHandler() {
        super(1);
    }

    // Selecting an item does nothing here
    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((GalleryItem.ImageItem) obj, "it");
        return Unit.INSTANCE;
    }
}
