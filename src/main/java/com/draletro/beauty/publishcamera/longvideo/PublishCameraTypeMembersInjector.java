/*
 * Static setters that write seven dependencies directly into fields of a
 * PublishCameraTypeController, including a back-reference to the concrete
 * PublishCameraApiController. Each call replaces the field's value with no check for null, and
 * nothing here fixes an order among the setters.
 */
package com.draletro.beauty.publishcamera.longvideo;

import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

public final class PublishCameraTypeMembersInjector {
    public static void injectPreviewStageController(PublishCameraTypeController cameraTypeController, PreviewStageController previewStageController) {
        cameraTypeController.previewStageController = previewStageController;
    }

    public static void injectMusicController(PublishCameraTypeController cameraTypeController, MusicPanel musicController) {
        cameraTypeController.musicController = musicController;
    }

    public static void injectFilterPanelController(PublishCameraTypeController cameraTypeController, FilterPanelController filterPanelController) {
        cameraTypeController.filterPanelController = filterPanelController;
    }

    /**
     * Takes a SettingView, although the field it fills is named settingController.
     */
    public static void injectSettingController(PublishCameraTypeController cameraTypeController, SettingView settingController) {
        cameraTypeController.settingController = settingController;
    }

    public static void injectShutterController(PublishCameraTypeController cameraTypeController, ShutterController shutterController) {
        cameraTypeController.shutterController = shutterController;
    }

    /**
     * Writes the field sideBarController with a capital B, unlike the sidebarController field on
     * PublishCameraApiController.
     */
    public static void injectSidebarController(PublishCameraTypeController cameraTypeController, SideBarController sideBarController) {
        cameraTypeController.sideBarController = sideBarController;
    }

    /**
     * Links this controller to a PublishCameraApiController, the type that
     * PublishCameraApiControllerFactory builds, through the cameraApiController field.
     */
    public static void injectCameraApiController(PublishCameraTypeController cameraTypeController, PublishCameraApiController cameraApiController) {
        cameraTypeController.cameraApiController = cameraApiController;
    }
}
