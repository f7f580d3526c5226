/*
 * Static setters that inject camera, background, panel and setting collaborators into a
 * SidebarController by assigning its fields directly. Each method sets one field without checks,
 * so a null argument clears that field, and the order of calls is not enforced.
 */
package com.draletro.beauty.mc.preview.sidebar;

import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.setting.SettingView;

public final class SidebarFieldSetters {
    /**
     * The sidebar argument must be non-null, since the field write on it would throw; this holds
     * for every setter here.
     */
    public static void setCameraBgController(SidebarController sidebarController, CameraBgController cameraBgController) {
        sidebarController.cameraBgController = cameraBgController;
    }

    /**
     * Takes the interface type, so any ICameraApiController implementation can be stored.
     */
    public static void setCameraApiController(SidebarController sidebarController, ICameraApiController cameraApiController) {
        sidebarController.cameraApiController = cameraApiController;
    }

    /**
     * Sets the music panel.
     */
    public static void setMusicController(SidebarController sidebarController, MusicPanel musicPanel) {
        sidebarController.musicController = musicPanel;
    }

    /**
     * Sets the filter panel controller.
     */
    public static void setFilterController(SidebarController sidebarController, FilterPanelController filterPanelController) {
        sidebarController.filterController = filterPanelController;
    }

    /**
     * A SettingView is stored in the field named settingController.
     */
    public static void setSettingController(SidebarController sidebarController, SettingView settingView) {
        sidebarController.settingController = settingView;
    }
}
