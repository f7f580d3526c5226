package com.draletro.beauty.mc.preview.base;

import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.report.ReportListener;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;

/**
 * Static setters for BasePreviewPanel fields. Each replaces the current value without a null
 * check.
 */
public final class FilterPanelInjector {

    public static void inject_pageCache(BasePreviewPanel basePreviewPanel, CameraBgController cameraBgController) {
        basePreviewPanel.cameraBgController = cameraBgController;
    }

    /**
     * The panel receives an ICameraApiController here, not the CameraApiController built by
     * PreviewViewFactory.
     */
    public static void inject_restrictedPermission(BasePreviewPanel basePreviewPanel, ICameraApiController cameraApiController) {
        basePreviewPanel.cameraApiController = cameraApiController;
    }

    public static void inject_compareClick(BasePreviewPanel basePreviewPanel, ReportListener reportListener) {
        basePreviewPanel.reportController = reportListener;
    }

    public static void inject_showComposeItems(BasePreviewPanel basePreviewPanel, SettingView settingView) {
        basePreviewPanel.settingController = settingView;
    }

    public static void inject_takeAction(BasePreviewPanel basePreviewPanel, ShutterController shutterController) {
        basePreviewPanel.shutterController = shutterController;
    }
}
