/*
 * Runnable that captures a fragment and a path string at construction and hands both to
 * GalleryFragment.processPath when run.
 */
package com.draletro.beauty.albumimport;

public final class ProcessPathRunnable implements Runnable {
    private final GalleryFragment fragment;
    private final String path;

    public ProcessPathRunnable(GalleryFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void run() {
        GalleryFragment.processPath(fragment, path);
    }
}
