/*
 * Runnable that fixes a visible flag at construction and forwards it with the fragment to
 * GalleryFragment.updateVisibility when run.
 */
package com.draletro.beauty.albumimport;

public final class UpdateVisibilityRunnable implements Runnable {
    private final GalleryFragment fragment;
    private final boolean visible;

    public UpdateVisibilityRunnable(GalleryFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        GalleryFragment.updateVisibility(fragment, visible);
    }
}
