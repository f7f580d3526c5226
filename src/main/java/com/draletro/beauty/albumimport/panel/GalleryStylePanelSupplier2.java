/*
 * Zero-argument Kotlin function that returns whatever GalleryStylePanel.supplySecondValue yields
 * for the stored panel, calling it again on every invoke.
 */
package com.draletro.beauty.albumimport.panel;

import kotlin.jvm.functions.Function0;

public final class GalleryStylePanelSupplier2 implements Function0 {
    private final GalleryStylePanel panel;

    public GalleryStylePanelSupplier2(GalleryStylePanel panel) {
        this.panel = panel;
    }

    @Override
    public final Object invoke() {
        return GalleryStylePanel.supplySecondValue(this.panel);
    }
}
