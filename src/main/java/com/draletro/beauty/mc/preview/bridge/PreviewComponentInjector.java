/*
 * Static helpers that each assign one preview controller to a field of a BaseBridgeController,
 * five fields in all. Nothing is checked: a null argument stores null, a second call overwrites
 * the first, and a null bridge throws NullPointerException.
 */
package com.draletro.beauty.mc.preview.bridge;

import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoController;
import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.camerabg.CameraBgController;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;

public final class PreviewComponentInjector {

    public static void injectAutoSavePhotoController(BaseBridgeController baseBridgeController, AutoSavePhotoController controller) {
        // The field is written directly, so it must be visible from this package.
        baseBridgeController.autoSavePhotoController = controller;
    }

    public static void injectCameraBgController(BaseBridgeController baseBridgeController, CameraBgController controller) {
        baseBridgeController.cameraBgController = controller;
    }

    /**
     * The PreviewStageController is stored in the field named commonMcController, so the parameter
     * type and the field name don't match.
     */
    public static void injectCommonMcController(BaseBridgeController baseBridgeController, PreviewStageController controller) {
        baseBridgeController.commonMcController = controller;
    }

    public static void injectSettingController(BaseBridgeController baseBridgeController, SettingView controller) {
        baseBridgeController.settingController = controller;
    }

    public static void injectShutterController(BaseBridgeController baseBridgeController, ShutterController shutterController) {
        baseBridgeController.shutterController = shutterController;
    }

}
