package com.draletro.beauty.albumimport.panel;

import android.widget.RadioGroup;

/**
 * Routes radio selection changes to the panel.
 */
public final class GalleryStylePanelCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final GalleryStylePanel panel;

    public GalleryStylePanelCheckedListener(GalleryStylePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // checkedId is the checked button id, which RadioGroup sets to -1 when the selection is
        // cleared.
        GalleryStylePanel.onRadioChecked(this.panel, radioGroup, checkedId);

    }
}
