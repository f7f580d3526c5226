package com.draletro.beauty.mc.preview.shutter.module.control;

import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.bridge.ComposeCallback;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.report.ReportListener;
import com.draletro.beauty.mc.preview.setting.SettingView;

/**
 * Assigns collaborators straight into ShutterController fields. There is no null check, and a
 * later call overwrites the earlier value.
 */
public final class ShutterInjector {
    /**
     * Sets cameraBgController even though the method name says otherwise. Go by the field each
     * setter writes, not by its name.
     */
    public static void setCameraController(ShutterController controller, CameraBgController camera) {
        controller.cameraBgController = camera;
    }
    public static void setRecordModel(ShutterController controller, ComposeCallback bridge) {
        controller.bridgeController = bridge;
    }

    public static void setPreviewCallback(ShutterController controller, ICameraApiController cam) {
        controller.cameraApiController = cam;
    }

    public static void setFocusController(ShutterController controller, PreviewStageController common) {
        controller.commonMcController = common;
    }

    public static void setMeteringController(ShutterController controller, ReportListener report) {
        controller.reportController = report;
    }

    public static void setSettingController(ShutterController controller, SettingView setting) {
        controller.settingController = setting;
    }
}
