/*
 * Static setters that PublishCameraApiControllerFactory.createPresenter calls to write four
 * dependencies into fields of a freshly built PublishCameraApiController, after the
 * PreviewInjector fields are set. Each call simply overwrites its field, null included.
 */
package com.draletro.beauty.publishcamera.longvideo;

import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

public final class PublishCameraApiMembersInjector {
    public static void injectCameraType(PublishCameraApiController cameraApiController, CameraTypeController cameraTypeController) {
        cameraApiController.cameraTypeController = cameraTypeController;
    }

    public static void injectMusicController(PublishCameraApiController cameraApiController, MusicPanel musicController) {
        cameraApiController.musicController = musicController;
    }

    public static void injectFilterPanelController(PublishCameraApiController cameraApiController, FilterPanelController filterPanelController) {
        cameraApiController.filterPanelController = filterPanelController;
    }

    public static void injectSidebarController(PublishCameraApiController cameraApiController, SideBarController sideBarController) {
        // The sideBarController parameter goes to the field spelled sidebarController.
        cameraApiController.sidebarController = sideBarController;
    }
}
