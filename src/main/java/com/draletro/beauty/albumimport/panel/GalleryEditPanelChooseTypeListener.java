/*
 * Routes EditPanelAdapter type choices to a GalleryEditPanel: the position, type and name of each
 * chooseType call go unchanged to the static GalleryEditPanel.onChooseType along with the stored
 * panel.
 */
package com.draletro.beauty.albumimport.panel;

import com.draletro.beauty.mc.preview.panel.module.edit.EditPanelAdapter;

public final class GalleryEditPanelChooseTypeListener implements EditPanelAdapter.OnChooseTypeListener {
    private final GalleryEditPanel panel;

    public GalleryEditPanelChooseTypeListener(GalleryEditPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void chooseType(int position, int type, String name) {
        GalleryEditPanel.onChooseType(this.panel, position, type, name);

    }
}
