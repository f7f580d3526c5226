/*
 * Runnable that invokes GalleryFragment.resetState on its captured fragment whenever it is run.
 */
package com.draletro.beauty.albumimport;

public final class ResetStateRunnable implements Runnable {
    private final GalleryFragment fragment;

    public ResetStateRunnable(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        GalleryFragment.resetState(fragment);
    }
}
