/*
 * Writes controllers straight into ShootSamePage fields, one static setter per field. Each setter
 * assigns its argument to a single named field, overwriting any earlier value, with no null check
 * and no other effect. The setters do not depend on each other, so they can run in any order.
 */
package com.draletro.beauty.shootsamecamera.di;

import com.draletro.beauty.mc.preview.business.BusinessController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;
import com.draletro.beauty.operation.OperationLifecycle;

/**
 * 拍同款，字段注入
 */
public final class FieldInjector {
    /**
     * Fills the page field businessFilterController, so a BusinessController passed here is read
     * back under that name.
     */
    public static void setBusiness(ShootSamePage front, BusinessController controller) {
        front.businessFilterController = controller;
    }

    /**
     * Assigns to cameraTypeController; a null controller is stored as is.
     */
    public static void setCameraType(ShootSamePage front, CameraTypeController controller) {
        front.cameraTypeController = controller;
    }

    /**
     * Replaces userGuideController each time it is called.
     */
    public static void setUserGuide(ShootSamePage front, UserGuideController controller) {
        front.userGuideController = controller;
    }

    /**
     * The MusicPanel goes into the field named musicController.
     */
    public static void setMusic(ShootSamePage front, MusicPanel controller) {
        front.musicController = controller;
    }

    /**
     * Stores the FilterPanelController in filterPanelController.
     */
    public static void setPanel(ShootSamePage front, FilterPanelController controller) {
        front.filterPanelController = controller;
    }

    /**
     * Stores the SideBarController in sideBarController.
     */
    public static void setSidebar(ShootSamePage front, SideBarController controller) {
        front.sideBarController = controller;
    }

    /**
     * Stores the OperationLifecycle in operationController.
     */
    public static void setOperation(ShootSamePage front, OperationLifecycle controller) {
        front.operationController = controller;
    }
}
