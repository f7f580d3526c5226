/*
 * Static helper that stores a FilterPanelController directly into a BusinessControllerImpl's
 * field, overwriting whatever it held before.
 */
package com.draletro.beauty.mc.preview.business;

import com.draletro.beauty.mc.preview.panel.FilterPanelController;

public final class BusinessPanelInjector {

    public static void setFilterPanelController(
        BusinessControllerImpl instance,
        FilterPanelController filterPanelController) {
        instance.filterPanelController = filterPanelController;
    }
}
