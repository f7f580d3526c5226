/*
 * Captures a FilterFragmentManager, an EffectController.EffectItem2 and a BasePanelFragment so
 * they can be passed later as a Runnable; run hands all three to a static method of
 * FilterFragmentManager.
 */
package com.draletro.beauty.mc.preview.panel.module;

import com.draletro.beauty.mc.preview.panel.module.base.BasePanelFragment;
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController;

public final class ReplacePanelTask implements Runnable {
    private final FilterFragmentManager manager;
    private final EffectController.EffectItem2 item;
    private final BasePanelFragment fragment;

    public ReplacePanelTask(FilterFragmentManager manager,
                            EffectController.EffectItem2 item,
                            BasePanelFragment fragment) {
        this.manager = manager;
        this.item = item;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // All fields are final, so every run of one task instance uses the same item and fragment.
        FilterFragmentManager._lambda$Cxq5o9PPKqyrszceiFQnqy734Go(manager, item, fragment);
    }
}
