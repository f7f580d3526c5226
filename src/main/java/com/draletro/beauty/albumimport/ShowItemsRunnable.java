/*
 * Runnable that holds a raw List of items and a view, with no fragment, and hands both to the
 * static GalleryFragment.showItems when run.
 */
package com.draletro.beauty.albumimport;

import android.view.View;

import java.util.List;

public final class ShowItemsRunnable implements Runnable {

    private final List items;
    private final View view;

    public ShowItemsRunnable(List items, View v) {
        this.items = items;
        this.view = v;
    }

    @Override
    public void run() {
        GalleryFragment.showItems(items, view);
    }
}
