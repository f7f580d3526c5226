/*
 * Stores a PreviewStageController into a PreviewPermissionController's commonMcController field by
 * direct assignment, with no checks on either argument.
 */
package com.draletro.beauty.mc.preview.binding.filter;

import com.draletro.beauty.mc.preview.base.PreviewStageController;

public final class FilterInjector {

    /**
     * 依赖注入
     */
    public static void setCommonMcController(
            PreviewPermissionController viewHolder,
            PreviewStageController injected) {
        viewHolder.commonMcController = injected;
    }

}
