/*
 * Wires PanelController's collaborators from outside the class: each static method takes the
 * controller and one dependency and stores the reference in a field with a plain assignment. No
 * setter validates its argument or returns anything, so a later call replaces an earlier value and
 * a null argument leaves the field null. A null controller fails with NullPointerException at the
 * assignment.
 */
package com.draletro.beauty.mc.preview.panel;

import com.draletro.beauty.mc.preview.business.BusinessController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler;
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;
import com.draletro.beauty.operation.OperationLifecycle;

public final class PanelFieldSetters {

    /**
     * Stores into businessFilterController, whose name does not match the method or the parameter
     * type; code reading that field gets this BusinessController.
     */
    public static void setBusinessController(PanelController panelController, BusinessController businessController) {
        panelController.businessFilterController = businessController;
    }

    public static void setCameraTypeController(PanelController panelController, CameraTypeController cameraTypeController) {
        panelController.cameraTypeController = cameraTypeController;
    }

    /**
     * Accepts any ICameraApiController implementation, and the field receives that same reference.
     */
    public static void setCameraApiController(PanelController panelController, ICameraApiController cameraApiController) {
        panelController.cameraApiController = cameraApiController;
    }

    /**
     * The field name differs from the parameter type: commonMcController holds a
     * PreviewStageController.
     */
    public static void setPreviewConfig(PanelController panelController, PreviewStageController previewStageController) {
        panelController.commonMcController = previewStageController;
    }

    /**
     * The handler is stored under deepLinkController rather than a field named after
     * ChildEventHandler, so look for it under that name.
     */
    public static void setChildEventHandler(PanelController panelController, ChildEventHandler childEventHandler) {
        panelController.deepLinkController = childEventHandler;
    }

    public static void setUserGuideController(PanelController panelController, UserGuideController userGuideController) {
        panelController.userGuideController = userGuideController;
    }

    /**
     * The field name differs from the parameter type: settingController holds a SettingView.
     */
    public static void setSettings(PanelController panelController, SettingView settingView) {
        panelController.settingController = settingView;
    }

    public static void setShutterController(PanelController panelController, ShutterController shutterController) {
        panelController.shutterController = shutterController;
    }

    /**
     * The method is named setSidebar but writes sideBarController.
     */
    public static void setSidebar(PanelController panelController, SideBarController sideBarController) {
        panelController.sideBarController = sideBarController;
    }

    /**
     * The OperationLifecycle is kept in operationController, so readers of the controller find it
     * under that name.
     */
    public static void setOperation(PanelController panelController, OperationLifecycle operationLifecycle) {
        panelController.operationController = operationLifecycle;
    }
}
