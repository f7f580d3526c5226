/*
 * Assigns six collaborators to package-visible fields of a BaseCaptureController, one static
 * setter per field, each a single assignment with no null check. Several fields are named after a
 * role rather than the argument type, so match on the target field when wiring. The
 * ComposeCallback, PreviewStageController, ReportListener and SettingView go into
 * bridgeController, commonMcController, reportController and settingController.
 */
package com.draletro.beauty.shootsamecamera.controller;

import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.bridge.ComposeCallback;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.report.ReportListener;
import com.draletro.beauty.mc.preview.setting.SettingView;

public final class PreviewInjector {
    public static void injectCameraBgController(BaseCaptureController baseCaptureController, CameraBgController cameraBgController) {
        baseCaptureController.cameraBgController = cameraBgController;
    }

    public static void injectBridgeController(BaseCaptureController baseCaptureController, ComposeCallback composeCallback) {
        baseCaptureController.bridgeController = composeCallback;
    }

    public static void injectCameraApiController(BaseCaptureController baseCaptureController, ICameraApiController cameraApiController) {
        baseCaptureController.cameraApiController = cameraApiController;
    }

    public static void injectCommonMcController(BaseCaptureController baseCaptureController, PreviewStageController previewStageController) {
        baseCaptureController.commonMcController = previewStageController;
    }

    /**
     * A later call replaces the stored ReportListener; the earlier one is dropped, not combined.
     */
    public static void injectReportController(BaseCaptureController baseCaptureController, ReportListener reportListener) {
        baseCaptureController.reportController = reportListener;
    }

    public static void injectSettingController(BaseCaptureController baseCaptureController, SettingView settingView) {
        baseCaptureController.settingController = settingView;
    }
}
