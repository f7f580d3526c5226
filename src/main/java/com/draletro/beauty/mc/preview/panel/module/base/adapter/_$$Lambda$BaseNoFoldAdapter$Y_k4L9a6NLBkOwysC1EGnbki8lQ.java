/*
 * Adapts a BaseNoFoldAdapter into an EffectResultCallback. Each onResult call hands the held
 * adapter and the received EffectApplyResult to a static BaseNoFoldAdapter helper and returns
 * nothing.
 */
package com.draletro.beauty.mc.preview.panel.module.base.adapter;

import com.draletro.beauty.mc.preview.panel.module.EffectApplyResult;
import com.draletro.beauty.mc.preview.panel.module.EffectResultCallback;

public final class _$$Lambda$BaseNoFoldAdapter$Y_k4L9a6NLBkOwysC1EGnbki8lQ implements EffectResultCallback {
    private final BaseNoFoldAdapter adapter;

    public _$$Lambda$BaseNoFoldAdapter$Y_k4L9a6NLBkOwysC1EGnbki8lQ(BaseNoFoldAdapter baseNoFoldAdapter) {
        this.adapter = baseNoFoldAdapter;
    }

    @Override
    public final void onResult(EffectApplyResult effectApplyResult) {
        BaseNoFoldAdapter._lambda$Y_k4L9a6NLBkOwysC1EGnbki8lQ(this.adapter, effectApplyResult);
    }
}
