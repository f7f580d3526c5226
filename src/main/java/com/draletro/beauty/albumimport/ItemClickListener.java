/*
 * Click listener bound to one item id at construction; each click sends the fragment, that id and
 * the clicked view to GalleryFragment.onItemClick.
 */
package com.draletro.beauty.albumimport;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener{
    private final GalleryFragment fragment;
    private final long itemId;

    public ItemClickListener(GalleryFragment fragment, long itemId) {
        this.fragment = fragment;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        GalleryFragment.onItemClick(fragment, itemId, v);
    }
}
