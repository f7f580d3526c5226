/*
 * Static setters that write the camera-type, filter-panel and sidebar controllers into the
 * matching fields of a PublishSettingController, each call overwriting the previous value without
 * checks.
 */
package com.draletro.beauty.publishcamera.longvideo;

import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

public final class PublishSettingMembersInjector {
    public static void injectCameraType(PublishSettingController settingController, CameraTypeController cameraTypeController) {
        settingController.cameraTypeController = cameraTypeController;
    }

    public static void injectFilterPanelController(PublishSettingController settingController, FilterPanelController filterPanelController) {
        settingController.filterPanelController = filterPanelController;
    }

    /**
     * The sidebar field here uses the sideBarController spelling.
     */
    public static void injectSidebarController(PublishSettingController settingController, SideBarController sideBarController) {
        settingController.sideBarController = sideBarController;
    }
}
