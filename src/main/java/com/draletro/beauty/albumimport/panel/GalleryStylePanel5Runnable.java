/*
 * Captures an owner GalleryStylePanel$5, an EffectInfo2 and its EffectApplyResult, so the applied
 * effect can be handled later by whichever thread runs this task; run passes the three values to
 * GalleryStylePanel$5.onEffectApplied.
 */
package com.draletro.beauty.albumimport.panel;

import com.bytedance.effect.data.EffectInfo2;
import com.draletro.beauty.mc.preview.panel.module.EffectApplyResult;

public final class GalleryStylePanel5Runnable implements Runnable {
    private final GalleryStylePanel$5 owner;
    /**
     * The fields are final, so one instance always reports the effect and result it was built
     * with.
     */
    private final EffectInfo2 effectInfo;
    private final EffectApplyResult applyResult;

    public GalleryStylePanel5Runnable(GalleryStylePanel$5 owner, EffectInfo2 effectInfo, EffectApplyResult applyResult) {
        this.owner = owner;
        this.effectInfo = effectInfo;
        this.applyResult = applyResult;
    }

    @Override
    public final void run() {
        GalleryStylePanel$5.onEffectApplied(this.owner, this.effectInfo, this.applyResult);

    }
}
