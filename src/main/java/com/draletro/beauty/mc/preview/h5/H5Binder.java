/*
 * Wires a FilterSceneController by assigning each collaborator passed in straight to one of its
 * fields, one static setter per field. Each setter takes the scene controller first and the
 * collaborator second and checks nothing, so a null argument clears that field and a later call
 * replaces the earlier value. The scene controller only sees a collaborator after its setter has
 * run.
 */
package com.draletro.beauty.mc.preview.h5;

import com.draletro.beauty.mc.preview.assist.AssistSceneController;
import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

/**
 * Holds no state and only carries the static setters, so there is nothing to construct or reset.
 */
public final class H5Binder {

    public static void setAssistSceneController(FilterSceneController filterSceneController, AssistSceneController assistSceneController) {
        filterSceneController.assistSceneController = assistSceneController;
    }

    public static void setPreviewCamera(FilterSceneController filterSceneController, CameraBgController cameraController) {
        filterSceneController.cameraBgController = cameraController;
    }

    public static void setPreviewEffects(FilterSceneController filterSceneController, ICameraApiController previewEffectsController) {
        filterSceneController.cameraApiController = previewEffectsController;
    }

    /**
     * The first parameter is the FilterSceneController being wired, and the PreviewStageController
     * lands in its commonMcController field, whatever the parameter names suggest.
     */
    public static void setPreviewFilter(FilterSceneController previewEffectsController, PreviewStageController previewFilterController) {
        previewEffectsController.commonMcController = previewFilterController;
    }

    public static void setPanelController(FilterSceneController previewEffectsController, FilterPanelController panelController) {
        previewEffectsController.filterPanelController = panelController;
    }

    public static void setPreviewSetting(FilterSceneController previewEffectsController, SettingView previewSettingController) {
        previewEffectsController.settingController = previewSettingController;
    }

    public static void setShutterController(FilterSceneController previewEffectsController, ShutterController shutterController) {
        previewEffectsController.shutterController = shutterController;
    }


    public static void setSidebarController(FilterSceneController previewEffectsController, SideBarController sidebarController) {
        previewEffectsController.sidebarController = sidebarController;
    }
}
