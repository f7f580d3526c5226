/*
 * Fills the collaborator fields of a ShutterController from outside, with one static setter per
 * field: camera background, compose bridge, camera API, preview stage, report listener and
 * settings view. Each setter assigns directly with no null check, so a later call replaces the
 * earlier value and passing null clears it.
 */
package com.draletro.beauty.mc.preview.shutter.module.control;

import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.bridge.ComposeCallback;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.report.ReportListener;
import com.draletro.beauty.mc.preview.setting.SettingView;

public final class ShutterInjector {
    public static void setCameraBgController(ShutterController controller, CameraBgController cameraBgController) {
        controller.cameraBgController = cameraBgController;
    }
    public static void setBridgeController(ShutterController controller, ComposeCallback bridgeController) {
        controller.bridgeController = bridgeController;
    }

    public static void setCameraApiController(ShutterController controller, ICameraApiController cameraApiController) {
        controller.cameraApiController = cameraApiController;
    }

    public static void setCommonMcController(ShutterController controller, PreviewStageController commonMcController) {
        controller.commonMcController = commonMcController;
    }

    public static void setReportController(ShutterController controller, ReportListener reportController) {
        controller.reportController = reportController;
    }

    /**
     * Stores the SettingView in the field named settingController.
     */
    public static void setSettingController(ShutterController controller, SettingView setting) {
        controller.settingController = setting;
    }
}
