/*
 * Click listener that passes each clicked view, together with the panel it was built with, to the
 * static GalleryStylePanel.onSecondViewClick.
 */
package com.draletro.beauty.albumimport.panel;

import android.view.View;

public final class GalleryStylePanelClickListener2 implements View.OnClickListener {
    private final GalleryStylePanel panel;

    public GalleryStylePanelClickListener2(GalleryStylePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        GalleryStylePanel.onSecondViewClick(this.panel, view);

    }
}
