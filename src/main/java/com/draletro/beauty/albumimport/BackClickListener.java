/*
 * Click listener that routes each click to GalleryFragment.onBackClick, passing the owning
 * fragment along with the clicked view.
 */
package com.draletro.beauty.albumimport;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    private final GalleryFragment fragment;

    public BackClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GalleryFragment.onBackClick(fragment, v);
    }
}
