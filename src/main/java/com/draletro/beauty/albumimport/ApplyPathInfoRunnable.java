/*
 * Runnable that captures a fragment, a snapshot flag, a path string and a numeric item id, and
 * passes all four unchanged, in that order, to GalleryFragment.applyPathInfo when run.
 */
package com.draletro.beauty.albumimport;

public final class ApplyPathInfoRunnable implements Runnable {
    private final GalleryFragment fragment;
    private final boolean fromSnapshot;
    private final String path;
    private final long itemId;

    public ApplyPathInfoRunnable(GalleryFragment fragment, boolean fromSnapshot, String path, long itemId) {
        this.fragment = fragment;
        this.fromSnapshot = fromSnapshot;
        this.path = path;
        this.itemId = itemId;
    }

    @Override
    public void run() {
        GalleryFragment.applyPathInfo(fragment, fromSnapshot, path, itemId);
    }
}
