/*
 * Two static setters that give a DeepLinkController an AutoTestController and a
 * PreviewStageController, the latter stored as commonMcController. Each writes the field directly
 * and replaces any earlier value.
 */
package com.draletro.beauty.mc.preview.deeplink;

import com.draletro.beauty.mc.preview.autotest.AutoTestController;
import com.draletro.beauty.mc.preview.base.PreviewStageController;

public final class HudPanelInjector {

    public static void injectAutoTestController(DeepLinkController deepLinkController, AutoTestController autoTestController) {
        deepLinkController.autoTestController = autoTestController;
    }

    public static void injectCommonMcController(DeepLinkController deepLinkController, PreviewStageController previewStageController) {
        deepLinkController.commonMcController = previewStageController;
    }
}
