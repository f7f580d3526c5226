package com.draletro.beauty.publishcamera.longvideo;

import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

/**
 * Static setters for the PublishCameraApiController fields that PreviewInjector does not set. Each
 * call overwrites the field, and null is stored as given.
 */
public final class PublishCameraApiMembersInjector {
    public static void injectCameraType(PublishCameraApiController previewController, CameraTypeController cameraTypeController) {
        previewController.cameraTypeController = cameraTypeController;
    }

    public static void injectMusicController(PublishCameraApiController previewController, MusicPanel musicController) {
        previewController.musicController = musicController;
    }

    /**
     * The filter panel is injected before the camera type, music and sidebar fields.
     */
    public static void injectFilterPanelController(PublishCameraApiController previewController, FilterPanelController filterPanelController) {
        previewController.filterPanelController = filterPanelController;
    }

    public static void injectSidebarController(PublishCameraApiController previewController, SideBarController sideBarController) {
        previewController.sidebarController = sideBarController;
    }
}
