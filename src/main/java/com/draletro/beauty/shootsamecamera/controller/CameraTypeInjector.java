/*
 * Writes four collaborators straight into package-visible fields of a CameraTypeComponent, using
 * one static method per field and no other logic. Each call overwrites whatever the field held
 * before and stores null unchecked. The methods can therefore run in any order, and can run again
 * later to swap a collaborator.
 */
package com.draletro.beauty.shootsamecamera.controller;

import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

/**
 * Field setters for CameraTypeComponent.
 */
public final class CameraTypeInjector {
    public static void injectCameraTypeController(CameraTypeComponent cameraTypeComponent, CameraTypeController cameraTypeController) {
        cameraTypeComponent.cameraTypeController = cameraTypeController;
    }

    /**
     * The MusicPanel is stored in the field named musicController, so code reading that field gets
     * this panel.
     */
    public static void injectMusicController(CameraTypeComponent cameraTypeComponent, MusicPanel musicPanel) {
        cameraTypeComponent.musicController = musicPanel;
    }

    public static void injectFilterPanelController(CameraTypeComponent cameraTypeComponent, FilterPanelController filterPanelController) {
        cameraTypeComponent.filterPanelController = filterPanelController;
    }

    public static void injectSideBarController(CameraTypeComponent cameraTypeComponent, SideBarController sideBarController) {
        cameraTypeComponent.sideBarController = sideBarController;
    }
}
