/*
 * Sets six controller fields of a ShootSameCameraPresenter by plain assignment, one static setter
 * each. PreviewModuleFactory.createComponent calls all six right after the nine shared fields are
 * set. The setters themselves impose no order, store null as given and overwrite earlier values.
 */
package com.draletro.beauty.shootsamecamera.controller;

import com.draletro.beauty.mc.preview.business.BusinessController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

public final class PreviewModuleInjector {
    public static void injectBusinessController(ShootSameCameraPresenter previewModule, BusinessController businessController) {
        previewModule.businessController = businessController;
    }

    public static void injectCameraTypeController(ShootSameCameraPresenter previewModule, CameraTypeController cameraTypeController) {
        previewModule.cameraTypeController = cameraTypeController;
    }

    public static void injectUserGuideController(ShootSameCameraPresenter previewModule, UserGuideController userGuideController) {
        previewModule.userGuideController = userGuideController;
    }

    /**
     * The MusicPanel is kept in musicController.
     */
    public static void injectMusicController(ShootSameCameraPresenter previewModule, MusicPanel musicPanel) {
        previewModule.musicController = musicPanel;
    }

    public static void injectFilterPanelController(ShootSameCameraPresenter previewModule, FilterPanelController filterPanelController) {
        previewModule.filterPanelController = filterPanelController;
    }

    /**
     * The target field is spelled sidebarController with a lower-case b, unlike the
     * sideBarController fields the other injectors write.
     */
    public static void injectSideBarController(ShootSameCameraPresenter previewModule, SideBarController sideBarController) {
        previewModule.sidebarController = sideBarController;
    }
}
