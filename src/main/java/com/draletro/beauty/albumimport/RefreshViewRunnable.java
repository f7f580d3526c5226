/*
 * Runnable that calls GalleryFragment.refreshView with its captured fragment each time it runs.
 */
package com.draletro.beauty.albumimport;

public final class RefreshViewRunnable implements Runnable {
    private final GalleryFragment fragment;

    public RefreshViewRunnable(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        GalleryFragment.refreshView(fragment);
    }
}
