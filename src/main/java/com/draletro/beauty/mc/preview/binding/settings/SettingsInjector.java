/*
 * Static setters that each hand one collaborator to a MusicPanelController by assigning it to the
 * field named for that role. Nothing is checked: a later call replaces the earlier reference and a
 * null argument clears the field.
 */
package com.draletro.beauty.mc.preview.binding.settings;

import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

public final class SettingsInjector {

    /**
     * 依赖注入
     */
    public static void setCameraTypeController(
            MusicPanelController viewHolder,
            CameraTypeController injected) {
        viewHolder.cameraTypeController = injected;
    }

    /**
     * 依赖注入
     */
    public static void setCameraApiController(
            MusicPanelController viewHolder,
            ICameraApiController injected) {
        // The parameter is the ICameraApiController interface, so any implementation of it can be
        // injected here.
        viewHolder.cameraApiController = injected;
    }

    /**
     * 依赖注入
     */
    public static void setFilterPanelController(
            MusicPanelController viewHolder,
            FilterPanelController injected) {
        viewHolder.filterPanelController = injected;
    }

    /**
     * 依赖注入
     */
    public static void setSettingController(
            MusicPanelController viewHolder,
            SettingView injected) {
        // setSettingController takes a SettingView rather than a controller type and stores that
        // view reference in the settingController field.
        viewHolder.settingController = injected;
    }

    /**
     * 依赖注入
     */
    public static void setSideBarController(
            MusicPanelController viewHolder,
            SideBarController injected) {
        viewHolder.sideBarController = injected;
    }

}
