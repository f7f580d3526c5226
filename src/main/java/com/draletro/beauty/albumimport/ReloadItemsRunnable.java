/*
 * Runnable that calls reloadItems directly on the captured fragment instance rather than through a
 * static helper.
 */
package com.draletro.beauty.albumimport;

public final class ReloadItemsRunnable implements Runnable {

    private final GalleryFragment fragment;

    public ReloadItemsRunnable(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reloadItems();
    }
}
