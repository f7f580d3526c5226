/*
 * Hands a ShootSameCaptureController its six collaborators by assigning each argument to one of
 * its package-visible fields, one static setter per field. The setters share no state and can be
 * called in any order. Each replaces the previous value and stores null as given, so a field that
 * is never set keeps whatever value the controller gave it.
 */
package com.draletro.beauty.shootsamecamera.controller;

import com.draletro.beauty.mc.preview.business.BusinessController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;
import com.draletro.beauty.operation.OperationLifecycle;

public final class OperationHolderInjector {
    /**
     * The BusinessController is stored in businessFilterController rather than a field named after
     * its type, so that is the field to read.
     */
    public static void injectBusinessController(ShootSameCaptureController shootSameCaptureController, BusinessController businessController) {
        shootSameCaptureController.businessFilterController = businessController;
    }

    public static void injectCameraTypeController(ShootSameCaptureController shootSameCaptureController, CameraTypeController cameraTypeController) {
        shootSameCaptureController.cameraTypeController = cameraTypeController;
    }

    public static void injectMusicController(ShootSameCaptureController shootSameCaptureController, MusicPanel musicPanel) {
        shootSameCaptureController.musicController = musicPanel;
    }

    public static void injectFilterPanelController(ShootSameCaptureController shootSameCaptureController, FilterPanelController filterPanelController) {
        shootSameCaptureController.filterPanelController = filterPanelController;
    }

    public static void injectSideBarController(ShootSameCaptureController shootSameCaptureController, SideBarController sideBarController) {
        shootSameCaptureController.sideBarController = sideBarController;
    }

    /**
     * The OperationLifecycle is kept in the field operationController.
     */
    public static void injectOperationController(ShootSameCaptureController shootSameCaptureController, OperationLifecycle operationLifecycle) {
        shootSameCaptureController.operationController = operationLifecycle;
    }
}
