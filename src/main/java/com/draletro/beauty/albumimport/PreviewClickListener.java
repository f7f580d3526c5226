/*
 * Stateless click listener kept as one shared instance, since it holds no fragment; it passes only
 * the clicked view to GalleryFragment.onPreviewClick.
 */
package com.draletro.beauty.albumimport;

import android.view.View;

public final class PreviewClickListener implements View.OnClickListener{

    public static final PreviewClickListener INSTANCE = new PreviewClickListener();

    private PreviewClickListener() {
    }

    @Override
    public void onClick(View view) {
        GalleryFragment.onPreviewClick(view);
    }
}
