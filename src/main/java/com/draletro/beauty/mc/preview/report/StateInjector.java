/*
 * Two static setters place a SettingView and an ICameraApiController into a ReportController's
 * fields, each by plain assignment with no null check, so repeat calls overwrite.
 */
package com.draletro.beauty.mc.preview.report;

import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.setting.SettingView;

public final class StateInjector {

    /**
     * 依赖注入
     */
    public static void setSettingController(
            ReportController viewHolder,
            SettingView injected) {
        viewHolder.settingController = injected;
    }

    /**
     * 依赖注入
     */
    public static void setCameraApiController(
            ReportController viewHolder,
            ICameraApiController injected) {
        viewHolder.cameraApiController = injected;
    }

}
