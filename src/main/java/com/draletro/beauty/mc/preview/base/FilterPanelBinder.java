/*
 * Static setters that push nine collaborators into a PreviewOverlayController by assigning its
 * fields directly, so those fields must be reachable from this package. Each call replaces the
 * previous value. The set matches the eight setters PreviewViewBinder applies to
 * CameraApiController, plus one for an OperationLifecycle. No setter reads anything another one
 * writes, so they can run in any order.
 */
package com.draletro.beauty.mc.preview.base;

import com.draletro.beauty.mc.preview.assist.AssistSceneController;
import com.draletro.beauty.mc.preview.business.BusinessController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController;
import com.draletro.beauty.mc.preview.h5.FilterSceneApi;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;
import com.draletro.beauty.operation.OperationLifecycle;

/**
 * Holds no state. A caller that skips a setter leaves that field as the overlay controller already
 * had it.
 */
public final class FilterPanelBinder {

    public static void injectAssistSceneController(PreviewOverlayController previewOverlayController, AssistSceneController assistSceneController) {
        previewOverlayController.assistSceneController = assistSceneController;
    }

    public static void injectBusinessFilterController(PreviewOverlayController previewOverlayController, BusinessController businessController) {
        previewOverlayController.businessFilterController = businessController;
    }

    public static void injectCameraTypeController(PreviewOverlayController previewOverlayController, CameraTypeController cameraTypeController) {
        previewOverlayController.cameraTypeController = cameraTypeController;
    }

    public static void injectFilterSceneApi(PreviewOverlayController previewOverlayController, FilterSceneApi filterSceneApi) {
        previewOverlayController.filterSceneApi = filterSceneApi;
    }

    public static void injectUserGuideController(PreviewOverlayController previewOverlayController, UserGuideController userGuideController) {
        previewOverlayController.userGuideController = userGuideController;
    }

    /**
     * A MusicPanel is stored under musicController, the same pairing PreviewViewBinder and
     * HudPanelBinder use.
     */
    public static void injectMusicController(PreviewOverlayController previewOverlayController, MusicPanel musicPanel) {
        previewOverlayController.musicController = musicPanel;
    }

    public static void injectFilterPanelController(PreviewOverlayController previewOverlayController, FilterPanelController filterPanelController) {
        previewOverlayController.filterPanelController = filterPanelController;
    }

    public static void injectSideBarController(PreviewOverlayController previewOverlayController, SideBarController sideBarController) {
        previewOverlayController.sideBarController = sideBarController;
    }

    /**
     * PreviewViewBinder has no counterpart to this setter, so PreviewViewFactory passes no
     * OperationLifecycle to the CameraApiController it builds.
     */
    public static void injectOperationController(PreviewOverlayController previewOverlayController, OperationLifecycle operationLifecycle) {
        previewOverlayController.operationController = operationLifecycle;
    }
}
