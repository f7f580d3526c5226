/*
 * Assigns a camera API controller, the preview stage controller and the filter panel controller to
 * fields of an ExposureListener, with one static setter per field. Each setter is a bare
 * assignment with no null check, and a repeat call overwrites the previous reference.
 */
package com.draletro.beauty.mc.preview.exposure;

import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;

public final class ExposureControllerInjector {

    /**
     * 依赖注入
     */
    public static void setCameraApiController(
            ExposureListener viewHolder,
            ICameraApiController injected) {
        viewHolder.cameraApiController = injected;
    }

    /**
     * 依赖注入
     */
    public static void setCommonMcController(
            ExposureListener viewHolder,
            PreviewStageController injected) {
        viewHolder.commonMcController = injected;
    }
    /**
     * 依赖注入
     */
    public static void setFilterController(
            ExposureListener viewHolder,
            FilterPanelController injected) {
        viewHolder.filterController = injected;
    }

}
