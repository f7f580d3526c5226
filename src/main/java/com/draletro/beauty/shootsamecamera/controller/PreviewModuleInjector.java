package com.draletro.beauty.shootsamecamera.controller;

import com.draletro.beauty.mc.preview.business.BusinessController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

/**
 * Field setters for the preview-only dependencies of ShootSamePreviewController, used by
 * PreviewModuleFactory after the base injection.
 */
public final class PreviewModuleInjector {
    public static void injectBusinessController(ShootSamePreviewController previewModule, BusinessController businessController) {
        previewModule.businessController = businessController;
    }

    public static void injectCameraTypeController(ShootSamePreviewController previewModule, CameraTypeController cameraTypeController) {
        previewModule.cameraTypeController = cameraTypeController;
    }

    public static void injectUserGuideController(ShootSamePreviewController previewModule, UserGuideController userGuideController) {
        previewModule.userGuideController = userGuideController;
    }

    /**
     * The MusicPanel is stored in musicController.
     */
    public static void injectMusicController(ShootSamePreviewController previewModule, MusicPanel musicPanel) {
        previewModule.musicController = musicPanel;
    }

    public static void injectFilterPanelController(ShootSamePreviewController previewModule, FilterPanelController filterPanelController) {
        previewModule.filterPanelController = filterPanelController;
    }

    public static void injectSideBarController(ShootSamePreviewController previewModule, SideBarController sideBarController) {
        previewModule.sideBarController = sideBarController;
    }
}
