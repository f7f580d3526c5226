/*
 * Click listener that sends each click, with its captured video fragment and the clicked view, to
 * GalleryVideoFragment.onVideoClick.
 */
package com.draletro.beauty.albumimport;

import android.view.View;

public final class VideoClickListener implements View.OnClickListener {

    private final GalleryVideoFragment fragment;

    public VideoClickListener(GalleryVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GalleryVideoFragment.onVideoClick(fragment, v);
    }
}
