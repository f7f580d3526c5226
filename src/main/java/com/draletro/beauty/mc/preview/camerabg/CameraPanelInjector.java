/*
 * Static setters that write CameraBgComponent's camera API and settings dependencies straight into
 * its fields; each call overwrites the previous value, and null is stored as given.
 */
package com.draletro.beauty.mc.preview.camerabg;

import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.setting.SettingView;

public final class CameraPanelInjector {

    public static void setCameraApiController(
        CameraBgComponent instance,
        ICameraApiController cameraApiController) {
        instance.cameraApiController = cameraApiController;
    }

    public static void setSettingController(
        CameraBgComponent instance,
        SettingView settingController) {
        instance.settingController = settingController;
    }
}
