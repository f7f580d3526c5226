/*
 * A stateless singleton Runnable that calls the static GalleryEntryUI.clearCache, so that call can
 * be posted or scheduled without creating a new object.
 */
package com.draletro.beauty.gallery.ui;

public final class GalleryEntryClearCacheRunnable implements Runnable {
    public static final GalleryEntryClearCacheRunnable INSTANCE = new GalleryEntryClearCacheRunnable();

    private GalleryEntryClearCacheRunnable() {
    }

    @Override
    public final void run() {
        GalleryEntryUI.clearCache();
    }
}
