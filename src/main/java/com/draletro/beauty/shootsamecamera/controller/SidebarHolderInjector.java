/*
 * Gives a ShootSameCommonMcController its seven collaborators through static setters that each
 * assign one package-visible field. No setter reads state or checks for null, so the calls can
 * come in any order and a repeated call replaces the earlier value.
 */
package com.draletro.beauty.shootsamecamera.controller;

import com.draletro.beauty.mc.preview.business.BusinessController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;
import com.draletro.beauty.operation.OperationLifecycle;

public final class SidebarHolderInjector {
    /**
     * The BusinessController is stored in businessFilterController, the same field name that
     * OperationHolderInjector writes on ShootSameCaptureController.
     */
    public static void injectBusinessController(ShootSameCommonMcController shootSameCommonMcController, BusinessController businessController) {
        shootSameCommonMcController.businessFilterController = businessController;
    }

    public static void injectCameraTypeController(ShootSameCommonMcController shootSameCommonMcController, CameraTypeController cameraTypeController) {
        shootSameCommonMcController.cameraTypeController = cameraTypeController;
    }

    public static void injectUserGuideController(ShootSameCommonMcController shootSameCommonMcController, UserGuideController userGuideController) {
        shootSameCommonMcController.userGuideController = userGuideController;
    }

    /**
     * The MusicPanel goes into musicController.
     */
    public static void injectMusicController(ShootSameCommonMcController shootSameCommonMcController, MusicPanel musicPanel) {
        shootSameCommonMcController.musicController = musicPanel;
    }

    public static void injectFilterPanelController(ShootSameCommonMcController shootSameCommonMcController, FilterPanelController filterPanelController) {
        shootSameCommonMcController.filterPanelController = filterPanelController;
    }

    public static void injectSideBarController(ShootSameCommonMcController shootSameCommonMcController, SideBarController sideBarController) {
        shootSameCommonMcController.sideBarController = sideBarController;
    }

    /**
     * The OperationLifecycle is kept in operationController.
     */
    public static void injectOperationController(ShootSameCommonMcController shootSameCommonMcController, OperationLifecycle operationLifecycle) {
        shootSameCommonMcController.operationController = operationLifecycle;
    }
}
