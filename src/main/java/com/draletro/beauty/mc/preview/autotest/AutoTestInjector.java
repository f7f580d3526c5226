package com.draletro.beauty.mc.preview.autotest;

import com.draletro.beauty.mc.preview.base.PreviewStageController;

/**
 * Stores the stage controller on an AutoTestTarget, replacing any earlier value.
 */
public final class AutoTestInjector {
    public static void setAutoTestHandler(AutoTestTarget change_car, PreviewStageController change_bike) {
        change_car.commonMcController = change_bike;
    }
}
