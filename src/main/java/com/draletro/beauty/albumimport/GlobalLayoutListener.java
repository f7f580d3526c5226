/*
 * View tree global-layout listener that, on each layout pass it is registered for, forwards to
 * GalleryPictureFragment.onGlobalLayout with the captured picture fragment.
 */
package com.draletro.beauty.albumimport;

import android.view.ViewTreeObserver;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final GalleryPictureFragment fragment;

    public GlobalLayoutListener(GalleryPictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        GalleryPictureFragment.onGlobalLayout(fragment);
    }
}
