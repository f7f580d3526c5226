/*
 * Runnable that captures a fragment, a visibility flag and a gallery menu LinearLayout at
 * construction, then passes all three unchanged to GalleryFragment.updateLayout when run.
 */
package com.draletro.beauty.albumimport;

import android.widget.LinearLayout;

public final class UpdateLayoutRunnable implements Runnable {
    private final GalleryFragment fragment;
    private final boolean visible;
    private final LinearLayout galleryMenu;

    public UpdateLayoutRunnable(GalleryFragment fragment, boolean visible, LinearLayout galleryMenu) {
        this.fragment = fragment;
        this.visible = visible;
        this.galleryMenu = galleryMenu;
    }

    @Override
    public void run() {
        GalleryFragment.updateLayout(fragment, visible, galleryMenu);
    }
}
