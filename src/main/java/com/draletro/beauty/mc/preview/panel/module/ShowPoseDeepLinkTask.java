/*
 * Defers a call into FilterFragmentManager as a Runnable: the constructor captures the manager, an
 * EffectController.EffectItem2 and three strings, and run passes them on in that order to a static
 * method of FilterFragmentManager.
 */
package com.draletro.beauty.mc.preview.panel.module;

import com.draletro.beauty.mc.preview.panel.module.effect.EffectController;

public final class ShowPoseDeepLinkTask implements Runnable {
    private final FilterFragmentManager manager;
    private final EffectController.EffectItem2 item;
    private final String first;
    private final String second;
    private final String third;

    public ShowPoseDeepLinkTask(FilterFragmentManager manager,
                                EffectController.EffectItem2 item,
                                String first,
                                String second,
                                String third) {
        this.manager = manager;
        this.item = item;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // The three strings are positional and share one type, so callers must build the task with
        // first, second and third in the order the target expects; a mix-up compiles silently.
        FilterFragmentManager._lambda$CRw2a80G7JJYX92faOfxesKRPqc(
                manager, item, first, second, third
        );
    }
}
