/*
 * Static setters that fill five collaborator fields of a BasePreviewPanel by direct assignment,
 * each replacing any earlier value. Four of them mirror setters PreviewInjector offers for
 * BaseCameraApiController: camera background, report, setting and shutter. The fifth hands the
 * panel a camera API controller.
 */
package com.draletro.beauty.mc.preview.base;

import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.report.ReportListener;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;

public final class FilterPanelInjector {

    public static void injectCameraBgController(BasePreviewPanel basePreviewPanel, CameraBgController cameraBgController) {
        basePreviewPanel.cameraBgController = cameraBgController;
    }

    /**
     * The panel receives an ICameraApiController here, not the CameraApiController built by
     * PreviewViewFactory.
     */
    public static void injectCameraApiController(BasePreviewPanel basePreviewPanel, ICameraApiController cameraApiController) {
        basePreviewPanel.cameraApiController = cameraApiController;
    }

    /**
     * The reportController field receives a ReportListener, the same type PreviewInjector stores
     * under the same field name.
     */
    public static void injectReportController(BasePreviewPanel basePreviewPanel, ReportListener reportListener) {
        basePreviewPanel.reportController = reportListener;
    }

    public static void injectSettingController(BasePreviewPanel basePreviewPanel, SettingView settingView) {
        basePreviewPanel.settingController = settingView;
    }

    public static void injectShutterController(BasePreviewPanel basePreviewPanel, ShutterController shutterController) {
        basePreviewPanel.shutterController = shutterController;
    }
}
