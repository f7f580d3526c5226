package com.draletro.beauty.publishcamera.longvideo;

import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.business.BusinessController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;

/**
 * Static setters for PublishPanelController fields. Each call overwrites the field, and null is
 * stored as given.
 */
public final class PublishPanelMembersInjector {
    public static void injectShutterController(PublishPanelController businessPresenter, ShutterController shutterController) {
        businessPresenter.shutterController = shutterController;
    }

    /**
     * The value is stored in businessFilterController.
     */
    public static void injectBusinessController(PublishPanelController businessPresenter, BusinessController businessFilterController) {
        businessPresenter.businessFilterController = businessFilterController;
    }

    public static void injectSettingController(PublishPanelController businessPresenter, SettingView settingController) {
        businessPresenter.settingController = settingController;
    }

    public static void injectCommonMcController(PublishPanelController businessPresenter, PreviewStageController commonMcController) {
        businessPresenter.commonMcController = commonMcController;
    }

    public static void injectCameraApiController(PublishPanelController businessPresenter, ICameraApiController apiController) {
        businessPresenter.cameraApiController = apiController;
    }

    public static void injectCameraType(PublishPanelController businessPresenter, CameraTypeController cameraTypeController) {
        businessPresenter.cameraTypeController = cameraTypeController;
    }
}
