package com.draletro.beauty.mc.preview.assist;

import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoController;
import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

/**
 * Static setters that wire controllers into an AssistSceneController. Each one overwrites the
 * field without checking for null.
 */
public final class PreviewInjector {
    public static void setPreviewHandler(AssistSceneController change_car, PreviewStageController change_bike) {
        change_car.commonMcController = change_bike;
    }

    public static void setCameraType(AssistSceneController change_car, CameraTypeController change_bike) {
        change_car.cameraTypeController = change_bike;
    }

    public static void setPreviewController(AssistSceneController change_car, ICameraApiController change_bike) {
        change_car.cameraApiController = change_bike;
    }

    public static void setSidebarController(AssistSceneController change_car, SideBarController change_bike) {
        change_car.sideBarController = change_bike;
    }

    public static void setShutterController(AssistSceneController change_car, ShutterController change_bike) {
        change_car.shutterController = change_bike;
    }

    public static void setPreviewSettings(AssistSceneController change_car, SettingView change_bike) {
        change_car.settingController = change_bike;
    }

    public static void setAutoSavePhotoController(AssistSceneController change_car, AutoSavePhotoController change_bike) {
        change_car.autoSavePhotoController = change_bike;
    }

    public static void setCameraBgController(AssistSceneController change_car, CameraBgController change_bike) {
        change_car.cameraBgController = change_bike;
    }

    /**
     * The controller is stored in the musicController field.
     */
    public static void setPresetController(AssistSceneController change_car, MusicPanel change_bike) {
        change_car.musicController = change_bike;
    }
}
