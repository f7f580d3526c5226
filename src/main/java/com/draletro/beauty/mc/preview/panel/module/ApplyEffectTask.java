/*
 * Packages a FirstApplyEffectManager with a list and a SparseLongArray so the three can be handed
 * over as a Runnable and passed later to a static method of FirstApplyEffectManager.
 */
package com.draletro.beauty.mc.preview.panel.module;

import android.util.SparseLongArray;

import java.util.List;

public final class ApplyEffectTask implements Runnable {
    private final FirstApplyEffectManager manager;
    private final List list;
    private final SparseLongArray array;

    public ApplyEffectTask(FirstApplyEffectManager manager,
                           List list,
                           SparseLongArray array) {
        this.manager = manager;
        this.list = list;
        this.array = array;
    }

    @Override
    public final void run() {
        // The stored references are passed as they are, so changes made to the list or array
        // before the task runs are seen by the call.
        FirstApplyEffectManager._lambda$GFv8LqGTrFLL5VDGt_Ha0QmyJvU(
                manager, list, array
        );
    }
}
