package com.dravetec.screencap.gallery;

import core.UnitValue;

import functions.Callback;

import gallery.GalleryEntry;

import app.collections.FunctionReference;

import graphics.shape.Intrinsics;

/**
 * Arity-one callback for GalleryAdapter. Any argument that is not a GalleryItem makes the cast
 * throw.
 */
public final class ItemSelectionHandler extends FunctionReference implements Callback {
    public static final ItemSelectionHandler INSTANCE = new ItemSelectionHandler();

    public ItemSelectionHandler() {
        super(1);
    }

    // Selecting an item does nothing here
    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkParam((GalleryEntry.GalleryItem) obj, "it");
        return UnitValue.INSTANCE;
    }
}
