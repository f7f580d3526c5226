package com.draletro.beauty.mc.preview.sidebar;

import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.setting.SettingView;

/**
 * Static helpers that assign collaborators into SidebarController fields. No null checks and no
 * ordering between calls.
 */
public final class SidebarFieldSetters {
    public static void setCaptureState(SidebarController sidebarController, CameraBgController cameraBgController) {
        sidebarController.cameraBgController = cameraBgController;
    }

    /**
     * Stores an ICameraApiController as the sidebar's camera API controller, whatever the setter
     * name says.
     */
    public static void setDisplayState(SidebarController sidebarController, ICameraApiController cameraApiController) {
        sidebarController.cameraApiController = cameraApiController;
    }

    /**
     * Despite the name, this sets the music panel.
     */
    public static void setEffectStateRef(SidebarController sidebarController, MusicPanel musicPanel) {
        sidebarController.musicController = musicPanel;
    }

    /**
     * Despite the name, this sets the filter panel controller.
     */
    public static void setPanelStateRef(SidebarController sidebarController, FilterPanelController filterPanelController) {
        sidebarController.filterController = filterPanelController;
    }

    public static void setSettingState(SidebarController sidebarController, SettingView settingView) {
        sidebarController.settingController = settingView;
    }
}
