package com.draletro.beauty.mc.preview.autosave;

import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.report.ReportListener;
import com.draletro.beauty.mc.preview.setting.SettingView;

/**
 * Static setters that wire preview collaborators into an AutoSavePhotoControllerImpl. Each one
 * replaces the current field value.
 */
public final class PreviewBinder {
    public static void setPreviewHandler(AutoSavePhotoControllerImpl change_car, PreviewStageController change_bike) {
        change_car.commonMcController = change_bike;
    }

    public static void setPreviewController(AutoSavePhotoControllerImpl change_car, ICameraApiController change_bike) {
        change_car.cameraApiController = change_bike;
    }

    public static void setPreviewSettings(AutoSavePhotoControllerImpl change_car, SettingView change_bike) {
        change_car.settingController = change_bike;
    }

    public static void setPreviewMonitor(AutoSavePhotoControllerImpl change_car, ReportListener change_bike) {
        change_car.reportController = change_bike;
    }
}
