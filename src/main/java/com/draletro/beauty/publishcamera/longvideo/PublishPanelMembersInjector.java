/*
 * Static setters that write six dependencies directly into fields of a PublishPanelController, one
 * field per method, overwriting any earlier value and storing null as given.
 */
package com.draletro.beauty.publishcamera.longvideo;

import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.business.BusinessController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;

public final class PublishPanelMembersInjector {
    public static void injectShutterController(PublishPanelController panelController, ShutterController shutterController) {
        panelController.shutterController = shutterController;
    }

    /**
     * The BusinessController argument is stored in the field named businessFilterController.
     */
    public static void injectBusinessController(PublishPanelController panelController, BusinessController businessFilterController) {
        panelController.businessFilterController = businessFilterController;
    }

    public static void injectSettingController(PublishPanelController panelController, SettingView settingController) {
        panelController.settingController = settingController;
    }

    /**
     * The PreviewStageController goes into the field called commonMcController.
     */
    public static void injectCommonMcController(PublishPanelController panelController, PreviewStageController commonMcController) {
        panelController.commonMcController = commonMcController;
    }

    /**
     * Takes the ICameraApiController interface rather than the concrete
     * PublishCameraApiController, so any implementation can be wired into this field.
     */
    public static void injectCameraApiController(PublishPanelController panelController, ICameraApiController apiController) {
        panelController.cameraApiController = apiController;
    }

    public static void injectCameraType(PublishPanelController panelController, CameraTypeController cameraTypeController) {
        panelController.cameraTypeController = cameraTypeController;
    }
}
