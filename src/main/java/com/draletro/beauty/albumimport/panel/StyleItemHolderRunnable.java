/*
 * Runnable that pairs a GalleryStylePanel.StyleItemHolder with a RecyclerView and, when run, hands
 * both to the static StyleItemHolder.runWithRecyclerView.
 */
package com.draletro.beauty.albumimport.panel;

import androidx.recyclerview.widget.RecyclerView;

public final class StyleItemHolderRunnable implements Runnable {
    private final GalleryStylePanel.StyleItemHolder holder;
    /**
     * Fixed at construction, so a later run always uses this same RecyclerView instance.
     */
    private final RecyclerView view;

    public StyleItemHolderRunnable(GalleryStylePanel.StyleItemHolder holder, RecyclerView view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void run() {
        GalleryStylePanel.StyleItemHolder.runWithRecyclerView(this.holder, this.view);

    }
}
