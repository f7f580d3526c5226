package com.draletro.beauty.publishcamera.longvideo;

import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

/**
 * Static setters for PreviewController fields. Each call overwrites the field, and null is stored
 * as given.
 */
public final class PreviewControllerMembersInjector {
    public static void injectCameraType(PreviewController previewController, CameraTypeController cameraTypeController) {
        previewController.cameraTypeController = cameraTypeController;
    }

    public static void injectMusicController(PreviewController previewController, MusicPanel musicController) {
        previewController.musicController = musicController;
    }

    public static void injectFilterPanelController(PreviewController previewController, FilterPanelController filterPanelController) {
        previewController.filterPanelController = filterPanelController;
    }

    /**
     * The target field is sideBarController, spelled differently from the sidebarController fields
     * set by other injectors.
     */
    public static void injectSidebarController(PreviewController previewController, SideBarController sideBarController) {
        previewController.sideBarController = sideBarController;
    }
}
