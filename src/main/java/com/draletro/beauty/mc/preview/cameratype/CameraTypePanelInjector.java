package com.draletro.beauty.mc.preview.cameratype;

import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.control.CameraApiController;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

/**
 * Each setter assigns one CameraTypeListener field and nothing else. Call order is free, repeated
 * calls overwrite, and null is stored as given.
 */
public final class CameraTypePanelInjector {

    public static void setCameraApiController(
        CameraTypeListener instance,
        CameraApiController cameraApiController) {
        instance.cameraApiController = cameraApiController;
    }

    /**
     * The commonMcController field holds a PreviewStageController; the setter is named after the
     * field, not the type.
     */
    public static void setCommonMcController(
        CameraTypeListener instance,
        PreviewStageController commonMcController) {
        instance.commonMcController = commonMcController;
    }

    /**
     * musicController holds a MusicPanel, not a controller type.
     */
    public static void setMusicController(
        CameraTypeListener instance,
        MusicPanel musicController) {
        instance.musicController = musicController;
    }

    public static void setFilterPanelController(
        CameraTypeListener instance,
        FilterPanelController filterPanelController) {
        instance.filterPanelController = filterPanelController;
    }

    /**
     * settingController holds a SettingView.
     */
    public static void setSettingController(
        CameraTypeListener instance,
        SettingView settingController) {
        instance.settingController = settingController;
    }

    public static void setShutterController(
        CameraTypeListener instance,
        ShutterController shutterController) {
        instance.shutterController = shutterController;
    }

    public static void setSideBarController(
        CameraTypeListener instance,
        SideBarController sideBarController) {
        instance.sideBarController = sideBarController;
    }
}
