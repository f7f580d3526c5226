/*
 * Static setters that wire collaborators into a MainShutterController from outside its class by
 * writing its fields directly. Each method assigns one field without any check, so a null argument
 * clears that field and a repeated call replaces the earlier value. Nothing here enforces an order
 * among the calls.
 */
package com.draletro.beauty.mc.preview.shutter.module.main;

import com.draletro.beauty.mc.preview.assist.AssistSceneController;
import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.business.BusinessController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;
import com.draletro.beauty.operation.OperationLifecycle;

public final class ShutterFieldSetters {
    /**
     * The shutter controller argument must be non-null, since the field write on it would throw
     * NullPointerException; the same holds for every setter here.
     */
    public static void setAssistSceneController(MainShutterController mainShutterController, AssistSceneController assistSceneController) {
        mainShutterController.assistSceneController = assistSceneController;
    }

    /**
     * The BusinessController is stored in the field named businessFilterController.
     */
    public static void setBusinessFilterController(MainShutterController mainShutterController, BusinessController businessController) {
        mainShutterController.businessFilterController = businessController;
    }

    /**
     * The PreviewStageController becomes mainCameraController.
     */
    public static void setMainCameraController(MainShutterController mainShutterController, PreviewStageController previewStageController) {
        mainShutterController.mainCameraController = previewStageController;
    }

    public static void setFilterPanelController(MainShutterController mainShutterController, FilterPanelController filterPanelController) {
        mainShutterController.filterPanelController = filterPanelController;
    }

    /**
     * The parameter named sidebarModule fills the field sideBarController.
     */
    public static void setSideBarController(MainShutterController mainShutterController, SideBarController sidebarModule) {
        mainShutterController.sideBarController = sidebarModule;
    }

    /**
     * An OperationLifecycle fills the field named operationController.
     */
    public static void setOperationController(MainShutterController mainShutterController, OperationLifecycle operationLifecycle) {
        mainShutterController.operationController = operationLifecycle;
    }

    /**
     * The MusicPanel goes into the field musicController.
     */
    public static void setMusicController(MainShutterController mainShutterController, MusicPanel musicPanel) {
        mainShutterController.musicController = musicPanel;
    }

    /**
     * The CameraTypeController is assigned as is, with no null check, so passing null clears
     * cameraTypeController.
     */
    public static void setCameraTypeController(MainShutterController mainShutterController, CameraTypeController cameraTypeController) {
        mainShutterController.cameraTypeController = cameraTypeController;
    }
}
