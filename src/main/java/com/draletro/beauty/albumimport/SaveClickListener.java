/*
 * Click listener that forwards each click, with the captured fragment and the clicked view, to
 * GalleryFragment.onSaveClick.
 */
package com.draletro.beauty.albumimport;

import android.view.View;

public final class SaveClickListener implements View.OnClickListener {

    private final GalleryFragment fragment;

    public SaveClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        GalleryFragment.onSaveClick(fragment, view);
    }
}
