/*
 * Runnable that keeps a reference to its fragment and calls GalleryFragment.dismissLoading with it
 * each time it is run.
 */
package com.draletro.beauty.albumimport;

public final class DismissLoadingRunnable implements Runnable {
    private final GalleryFragment fragment;

    public DismissLoadingRunnable(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        GalleryFragment.dismissLoading(fragment);
    }
}
