/*
 * Writes a FilterPanelController straight into a TipsPanel's filterController field; the setter
 * only assigns, so a later call overwrites any earlier value.
 */
package com.draletro.beauty.mc.preview.binding.panel;

import com.draletro.beauty.mc.preview.panel.FilterPanelController;

public final class PanelInjector {

    /**
     * 依赖注入
     */
    public static void setFilterController(
            TipsPanel viewHolder,
            FilterPanelController injected) {
        viewHolder.filterController = injected;
    }

}
