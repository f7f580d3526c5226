/*
 * Gives a PreviewPage its controllers, with each static setter assigning one field of the page.
 * Every method is generic in the page's type argument, so the same setter accepts a PreviewPage of
 * any T without casts. The assignments carry no checks: a null argument clears the field and a
 * later call replaces the earlier reference.
 */
package com.draletro.beauty.mc.preview.page;

import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoController;
import com.draletro.beauty.mc.preview.autotest.AutoTestController;
import com.draletro.beauty.mc.preview.bridge.ComposeCallback;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler;
import com.draletro.beauty.mc.preview.exposure.ExposureController;
import com.draletro.beauty.mc.preview.binding.filter.PermissionController;
import com.draletro.beauty.mc.preview.report.ReportListener;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;

public final class PageInjector<T> {

    /**
     * 依赖注入
     */
    public static <T> void setAutoTestController(
            PreviewPage<T> viewHolder,
            AutoTestController injected) {
        viewHolder.autoTestController = injected;
    }

    /**
     * 依赖注入
     */
    public static <T> void setAutoSavePhotoController(
            PreviewPage<T> viewHolder,
            AutoSavePhotoController injected) {
        viewHolder.autoSavePhotoController = injected;
    }

    /**
     * 依赖注入
     */
    public static <T> void setCameraBgController(
            PreviewPage<T> viewHolder,
            CameraBgController injected) {
        viewHolder.cameraBgController = injected;
    }

    /**
     * 依赖注入
     */
    public static <T> void setComposeCallback(
            PreviewPage<T> viewHolder,
            ComposeCallback injected) {
        // The ComposeCallback is stored in bridgeController, so the page reaches it under that
        // field name.
        viewHolder.bridgeController = injected;
    }

    /**
     * 依赖注入
     */
    public static <T> void setCameraApiController(
            PreviewPage<T> viewHolder,
            ICameraApiController injected) {
        viewHolder.cameraApiController = injected;
    }

    /**
     * 依赖注入
     */
    public static <T> void setCommonMcController(
            PreviewPage<T> viewHolder,
            PreviewStageController injected) {
        // The PreviewStageController goes into commonMcController, the same field name written on
        // the exposure types and on PreviewPermissionController.
        viewHolder.commonMcController = injected;
    }
    /**
     * 依赖注入
     */
    public static <T> void setChildEventHandler(
            PreviewPage<T> viewHolder,
            ChildEventHandler injected) {
        // setChildEventHandler stores its argument in deepLinkController.
        viewHolder.deepLinkController = injected;
    }

    /**
     * 依赖注入
     */
    public static <T> void setExposureController(
            PreviewPage<T> viewHolder,
            ExposureController injected) {
        // The ExposureController stored here comes from the exposure package, which also holds
        // ExposureListener and ExposureComponent.
        viewHolder.exposureController = injected;
    }

    /**
     * 依赖注入
     */
    public static <T> void setPermissionController(
            PreviewPage<T> viewHolder,
            PermissionController injected) {
        // PermissionController is imported from binding.filter, the package of FilterInjector and
        // PreviewPermissionController.
        viewHolder.permissionController = injected;
    }

    /**
     * 依赖注入
     */
    public static <T> void setReportController(
            PreviewPage<T> viewHolder,
            ReportListener injected) {
        // A ReportListener is stored as reportController.
        viewHolder.reportController = injected;
    }

    /**
     * 依赖注入
     */
    public static <T> void setSettingController(
            PreviewPage<T> viewHolder,
            SettingView injected) {
        // As in SettingsInjector and StateInjector, a SettingView is stored under the field name
        // settingController.
        viewHolder.settingController = injected;
    }

    /**
     * 依赖注入
     */
    public static <T> void setShutterController(
            PreviewPage<T> viewHolder,
            ShutterController injected) {
        viewHolder.shutterController = injected;
    }

}
