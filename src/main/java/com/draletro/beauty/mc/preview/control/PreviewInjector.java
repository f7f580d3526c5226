package com.draletro.beauty.mc.preview.control;

import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.bridge.ComposeCallback;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler;
import com.draletro.beauty.mc.preview.exposure.ExposureController;
import com.draletro.beauty.mc.preview.binding.filter.PermissionController;
import com.draletro.beauty.mc.preview.report.ReportListener;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;

/**
 * Static setters that fill fields of BaseCameraApiController one at a time. None checks for null,
 * and each call replaces whatever the field held before.
 */
public final class PreviewInjector {

    public static void inject_cameraBg(BaseCameraApiController baseCameraApiController, CameraBgController cameraBgController) {
        baseCameraApiController.cameraBgController = cameraBgController;
    }

    /**
     * The ComposeCallback goes into bridgeController.
     */
    public static void inject_inScreen(BaseCameraApiController baseCameraApiController, ComposeCallback composeCallback) {
        baseCameraApiController.bridgeController = composeCallback;
    }

    /**
     * The PreviewStageController goes into commonMcController.
     */
    public static void inject_backBtn(BaseCameraApiController baseCameraApiController, PreviewStageController previewStageController) {
        baseCameraApiController.commonMcController = previewStageController;
    }

    /**
     * The ChildEventHandler goes into deepLinkController.
     */
    public static void inject_loadFingerGuide(BaseCameraApiController baseCameraApiController, ChildEventHandler childEventHandler) {
        baseCameraApiController.deepLinkController = childEventHandler;
    }

    public static void inject_addBottomLayout(BaseCameraApiController baseCameraApiController, ExposureController exposureController) {
        baseCameraApiController.exposureController = exposureController;
    }

    /**
     * The PermissionController goes into permissionController.
     */
    public static void inject_showMakeupButtons(BaseCameraApiController baseCameraApiController, PermissionController permissionController) {
        baseCameraApiController.permissionController = permissionController;
    }

    /**
     * The ReportListener goes into reportController.
     */
    public static void inject_showResetView(BaseCameraApiController baseCameraApiController, ReportListener reportListener) {
        baseCameraApiController.reportController = reportListener;
    }

    public static void inject_showSettingButtons(BaseCameraApiController baseCameraApiController, SettingView settingView) {
        baseCameraApiController.settingController = settingView;
    }

    public static void inject_takeAction(BaseCameraApiController baseCameraApiController, ShutterController shutterController) {
        baseCameraApiController.shutterController = shutterController;
    }
}
