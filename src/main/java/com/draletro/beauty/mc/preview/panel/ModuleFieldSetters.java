package com.draletro.beauty.mc.preview.panel;

import com.draletro.beauty.mc.preview.h5.FilterSceneApi;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;

/**
 * Static setters that write into FilterPanelCallback fields; the method names do not match the
 * fields they set.
 */
public final class ModuleFieldSetters {

    public static void setHost5(FilterPanelCallback filterPanelCallback, FilterSceneApi filterSceneApi) {
        filterPanelCallback.h5BtnController = filterSceneApi;
    }

    /**
     * Despite its name, this assigns the extraController field (the MusicPanel).
     */
    public static void setKeyHandler(FilterPanelCallback filterPanelCallback, MusicPanel musicPanel) {
        filterPanelCallback.extraController = musicPanel;
    }
}
