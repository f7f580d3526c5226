package com.draletro.beauty.shootsamecamera.controller;

import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

/**
 * Field setters for CameraTypeComponent. Method names do not always match the field they set.
 */
public final class CameraTypeInjector {
    public static void injectCameraType(CameraTypeComponent cameraTypeComponent, CameraTypeController cameraTypeController) {
        cameraTypeComponent.cameraTypeController = cameraTypeController;
    }

    /**
     * "Size" here writes the MusicPanel into musicController.
     */
    public static void injectSize(CameraTypeComponent cameraTypeComponent, MusicPanel musicPanel) {
        cameraTypeComponent.musicController = musicPanel;
    }

    public static void injectPanel(CameraTypeComponent cameraTypeComponent, FilterPanelController filterPanelController) {
        cameraTypeComponent.filterPanelController = filterPanelController;
    }

    public static void injectSidebar(CameraTypeComponent cameraTypeComponent, SideBarController sideBarController) {
        cameraTypeComponent.sideBarController = sideBarController;
    }
}
