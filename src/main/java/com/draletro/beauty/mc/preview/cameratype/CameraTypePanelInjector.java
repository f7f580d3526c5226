/*
 * Static setters that give a MainCameraTypeController its collaborators: camera API, preview
 * stage, music, filter panel, settings, shutter and side bar. The setters write the fields
 * directly, so those fields must be visible to this package, and the class itself keeps no state.
 */
package com.draletro.beauty.mc.preview.cameratype;

import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.control.CameraApiController;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

/**
 * Each setter assigns one MainCameraTypeController field and nothing else. Call order is free,
 * repeated calls overwrite, and null is stored as given.
 */
public final class CameraTypePanelInjector {

    /**
     * Takes the concrete CameraApiController, where CameraPanelInjector accepts the
     * ICameraApiController interface.
     */
    public static void setCameraApiController(
        MainCameraTypeController instance,
        CameraApiController cameraApiController) {
        instance.cameraApiController = cameraApiController;
    }

    public static void setCommonMcController(
        MainCameraTypeController instance,
        PreviewStageController commonMcController) {
        instance.commonMcController = commonMcController;
    }

    public static void setMusicController(
        MainCameraTypeController instance,
        MusicPanel musicController) {
        instance.musicController = musicController;
    }

    public static void setFilterPanelController(
        MainCameraTypeController instance,
        FilterPanelController filterPanelController) {
        instance.filterPanelController = filterPanelController;
    }

    /**
     * The field receives a SettingView even though the field is named as a controller.
     */
    public static void setSettingController(
        MainCameraTypeController instance,
        SettingView settingController) {
        instance.settingController = settingController;
    }

    public static void setShutterController(
        MainCameraTypeController instance,
        ShutterController shutterController) {
        instance.shutterController = shutterController;
    }

    public static void setSideBarController(
        MainCameraTypeController instance,
        SideBarController sideBarController) {
        instance.sideBarController = sideBarController;
    }
}
