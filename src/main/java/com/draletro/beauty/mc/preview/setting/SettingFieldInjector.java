/*
 * Provides one static setter per controller dependency of BaseSettingController, and each one
 * assigns its argument directly to the matching field on the given instance. Every method declares
 * its own type parameter, so it accepts a BaseSettingController of any SettingModule type without
 * this class ever being instantiated. Calls replace any earlier value, do not check for null, and
 * can be made in any order.
 */
package com.draletro.beauty.mc.preview.setting;

import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler;
import com.draletro.beauty.mc.preview.exposure.ExposureController;
import com.draletro.beauty.mc.preview.binding.filter.PermissionController;
import com.draletro.beauty.mc.preview.setting.module.controller.SettingModule;
import com.draletro.beauty.mc.preview.shutter.ShutterController;

/**
 * Assigns the injected controllers to the fields of a {@link BaseSettingController}.
 */
public final class SettingFieldInjector<Contoller extends SettingModule> {

    /**
     * The Contoller type argument is inferred from the instance passed, so callers never need to
     * name it.
     */
    public static <Contoller extends SettingModule> void bindCameraBgController(BaseSettingController<Contoller> baseSettingController, CameraBgController cameraBgController) {
        baseSettingController.cameraBgController = cameraBgController;
    }

    /**
     * The parameter is the ICameraApiController interface, so any implementation can be stored.
     */
    public static <Contoller extends SettingModule> void bindCameraApiController(BaseSettingController<Contoller> baseSettingController, ICameraApiController cameraApiController) {
        baseSettingController.cameraApiController = cameraApiController;
    }

    /**
     * Stores a PreviewStageController as commonMcController.
     */
    public static <Contoller extends SettingModule> void bindCommonMcController(BaseSettingController<Contoller> baseSettingController, PreviewStageController previewStageController) {
        baseSettingController.commonMcController = previewStageController;
    }

    /**
     * The ChildEventHandler goes into the field named deepLinkController, so code that reads that
     * field receives this handler.
     */
    public static <Contoller extends SettingModule> void bindDeepLinkController(BaseSettingController<Contoller> baseSettingController, ChildEventHandler childEventHandler) {
        baseSettingController.deepLinkController = childEventHandler;
    }

    public static <Contoller extends SettingModule> void bindExposureController(BaseSettingController<Contoller> baseSettingController, ExposureController exposureController) {
        baseSettingController.exposureController = exposureController;
    }

    public static <Contoller extends SettingModule> void bindPermissionController(BaseSettingController<Contoller> baseSettingController, PermissionController permissionController) {
        baseSettingController.permissionController = permissionController;
    }

    public static <Contoller extends SettingModule> void bindShutterController(BaseSettingController<Contoller> baseSettingController, ShutterController shutterController) {
        baseSettingController.shutterController = shutterController;
    }
}
