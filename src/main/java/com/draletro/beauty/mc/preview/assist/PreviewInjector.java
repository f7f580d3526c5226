/*
 * Static setters that fill the package-visible controller fields of an AssistSceneController, one
 * field per method. Each call overwrites the field's previous value without checks, so passing
 * null clears it. Nothing here enforces which setters run or in what order; whatever reads these
 * fields relies on its caller having set them first.
 */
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

public final class PreviewInjector {
    /**
     * Stores the PreviewStageController in the field named commonMcController, so code reading
     * that field gets this stage controller.
     */
    public static void setCommonMcController(AssistSceneController assistSceneController, PreviewStageController previewStageController) {
        assistSceneController.commonMcController = previewStageController;
    }

    public static void setCameraTypeController(AssistSceneController assistSceneController, CameraTypeController cameraTypeController) {
        assistSceneController.cameraTypeController = cameraTypeController;
    }

    public static void setCameraApiController(AssistSceneController assistSceneController, ICameraApiController cameraApiController) {
        assistSceneController.cameraApiController = cameraApiController;
    }

    public static void setSideBarController(AssistSceneController assistSceneController, SideBarController sideBarController) {
        assistSceneController.sideBarController = sideBarController;
    }

    public static void setShutterController(AssistSceneController assistSceneController, ShutterController shutterController) {
        assistSceneController.shutterController = shutterController;
    }

    /**
     * The field is named settingController but receives a SettingView, so readers of
     * settingController get this view.
     */
    public static void setSettingController(AssistSceneController assistSceneController, SettingView settingView) {
        assistSceneController.settingController = settingView;
    }

    public static void setAutoSavePhotoController(AssistSceneController assistSceneController, AutoSavePhotoController autoSavePhotoController) {
        assistSceneController.autoSavePhotoController = autoSavePhotoController;
    }

    public static void setCameraBgController(AssistSceneController assistSceneController, CameraBgController cameraBgController) {
        assistSceneController.cameraBgController = cameraBgController;
    }

    /**
     * The field is named musicController but receives a MusicPanel instance.
     */
    public static void setMusicController(AssistSceneController assistSceneController, MusicPanel musicPanel) {
        assistSceneController.musicController = musicPanel;
    }
}
