/*
 * Static setters that fill nine collaborator fields of a BaseCameraApiController by direct
 * assignment. PreviewViewFactory calls every one of them on the CameraApiController it builds,
 * right after construction and before the PreviewViewBinder setters. Passing a CameraApiController
 * here compiles only because it is a BaseCameraApiController.
 */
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

public final class PreviewInjector {

    public static void injectCameraBgController(BaseCameraApiController baseCameraApiController, CameraBgController cameraBgController) {
        baseCameraApiController.cameraBgController = cameraBgController;
    }

    /**
     * bridgeController holds a ComposeCallback, which PreviewViewFactory takes from its
     * displayProvider.
     */
    public static void injectBridgeController(BaseCameraApiController baseCameraApiController, ComposeCallback composeCallback) {
        baseCameraApiController.bridgeController = composeCallback;
    }

    /**
     * commonMcController holds a PreviewStageController, the same type HudPanelInjector gives
     * DeepLinkController under the same field name. The factory takes it from filterProvider.
     */
    public static void injectCommonMcController(BaseCameraApiController baseCameraApiController, PreviewStageController previewStageController) {
        baseCameraApiController.commonMcController = previewStageController;
    }

    /**
     * deepLinkController holds a ChildEventHandler, which the factory takes from mediaProvider.
     */
    public static void injectDeepLinkController(BaseCameraApiController baseCameraApiController, ChildEventHandler childEventHandler) {
        baseCameraApiController.deepLinkController = childEventHandler;
    }

    public static void injectExposureController(BaseCameraApiController baseCameraApiController, ExposureController exposureController) {
        baseCameraApiController.exposureController = exposureController;
    }

    /**
     * The factory feeds this PermissionController from modeProvider.
     */
    public static void injectPermissionController(BaseCameraApiController baseCameraApiController, PermissionController permissionController) {
        baseCameraApiController.permissionController = permissionController;
    }

    public static void injectReportController(BaseCameraApiController baseCameraApiController, ReportListener reportListener) {
        baseCameraApiController.reportController = reportListener;
    }

    public static void injectSettingController(BaseCameraApiController baseCameraApiController, SettingView settingView) {
        baseCameraApiController.settingController = settingView;
    }

    public static void injectShutterController(BaseCameraApiController baseCameraApiController, ShutterController shutterController) {
        baseCameraApiController.shutterController = shutterController;
    }
}
