package com.draletro.beauty.shootsamecamera.controller;

import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.bridge.ComposeCallback;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.report.ReportListener;
import com.draletro.beauty.mc.preview.setting.SettingView;

/**
 * Static field setters for BaseCaptureController. Each call overwrites one field and accepts null
 * as is.
 */
public final class PreviewInjector {
    public static void injectController(BaseCaptureController baseCaptureController, CameraBgController cameraBgController) {
        baseCaptureController.cameraBgController = cameraBgController;
    }

    /**
     * The ComposeCallback goes into bridgeController, not a field named after parameters.
     */
    public static void injectParameters(BaseCaptureController baseCaptureController, ComposeCallback composeCallback) {
        baseCaptureController.bridgeController = composeCallback;
    }

    /**
     * The shutter setter fills cameraApiController with the ICameraApiController.
     */
    public static void injectShutter(BaseCaptureController baseCaptureController, ICameraApiController cameraApiController) {
        baseCaptureController.cameraApiController = cameraApiController;
    }

    public static void injectFlow(BaseCaptureController baseCaptureController, PreviewStageController previewStageController) {
        baseCaptureController.commonMcController = previewStageController;
    }

    /**
     * The filter setter stores a ReportListener into reportListener.
     */
    public static void injectFilter(BaseCaptureController baseCaptureController, ReportListener reportListener) {
        baseCaptureController.reportController = reportListener;
    }

    /**
     * settingController holds a SettingView.
     */
    public static void injectSetting(BaseCaptureController baseCaptureController, SettingView settingView) {
        baseCaptureController.settingController = settingView;
    }
}
