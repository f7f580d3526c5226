/*
 * Static setters that fill the package-visible collaborator fields of an
 * AutoSavePhotoControllerImpl, one field per method, overwriting any earlier value. No order or
 * null check is imposed here.
 */
package com.draletro.beauty.mc.preview.autosave;

import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.report.ReportListener;
import com.draletro.beauty.mc.preview.setting.SettingView;

public final class PreviewBinder {
    public static void setCommonMcController(AutoSavePhotoControllerImpl autoSavePhotoController, PreviewStageController previewStageController) {
        autoSavePhotoController.commonMcController = previewStageController;
    }

    public static void setCameraApiController(AutoSavePhotoControllerImpl autoSavePhotoController, ICameraApiController cameraApiController) {
        autoSavePhotoController.cameraApiController = cameraApiController;
    }

    /**
     * A SettingView is stored in the field named settingController.
     */
    public static void setSettingController(AutoSavePhotoControllerImpl autoSavePhotoController, SettingView settingView) {
        autoSavePhotoController.settingController = settingView;
    }

    /**
     * A ReportListener is stored in the field named reportController.
     */
    public static void setReportController(AutoSavePhotoControllerImpl autoSavePhotoController, ReportListener reportListener) {
        autoSavePhotoController.reportController = reportListener;
    }
}
