/*
 * Gives an ExposureComponent its camera API controller and preview stage controller through two
 * static setters that assign the fields directly. Neither setter checks its arguments, so a null
 * or a repeated call simply overwrites the field.
 */
package com.draletro.beauty.mc.preview.exposure;

import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.base.PreviewStageController;

public final class ExposureHolderInjector {

    /**
     * 依赖注入
     */
    public static void setCameraApiController(
            ExposureComponent viewHolder,
            ICameraApiController injected) {
        viewHolder.cameraApiController = injected;
    }

    /**
     * 依赖注入
     */
    public static void setCommonMcController(
            ExposureComponent viewHolder,
            PreviewStageController injected) {
        viewHolder.commonMcController = injected;
    }

}
