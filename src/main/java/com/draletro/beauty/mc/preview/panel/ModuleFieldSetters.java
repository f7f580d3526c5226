/*
 * Lets code outside FilterPanelCallback inject its two collaborators by assigning its fields
 * directly; each setter overwrites any earlier value without checks, so passing null clears the
 * field.
 */
package com.draletro.beauty.mc.preview.panel;

import com.draletro.beauty.mc.preview.h5.FilterSceneApi;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;

/**
 * Static setters that write into FilterPanelCallback fields.
 */
public final class ModuleFieldSetters {

    public static void setFilterSceneApi(FilterPanelCallback filterPanelCallback, FilterSceneApi filterSceneApi) {
        filterPanelCallback.filterSceneApi = filterSceneApi;
    }

    public static void setMusicPanel(FilterPanelCallback filterPanelCallback, MusicPanel musicPanel) {
        filterPanelCallback.musicPanel = musicPanel;
    }
}
