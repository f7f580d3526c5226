/*
 * Sets the commonMcController field of an AutoTestTarget, replacing any earlier value.
 */
package com.draletro.beauty.mc.preview.autotest;

import com.draletro.beauty.mc.preview.base.PreviewStageController;

public final class AutoTestInjector {
    public static void setCommonMcController(AutoTestTarget autoTestTarget, PreviewStageController previewStageController) {
        autoTestTarget.commonMcController = previewStageController;
    }
}
