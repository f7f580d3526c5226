/*
 * Click listener that captures a BaseNoFoldAdapter, a FilterViewHolder, an EffectInfo2 and an int
 * when it is built. On every click it passes these four values, plus the clicked View, to a static
 * BaseNoFoldAdapter helper.
 */
package com.draletro.beauty.mc.preview.panel.module.base.adapter;

import android.view.View;

import com.bytedance.effect.data.EffectInfo2;

public final class _$$Lambda$BaseNoFoldAdapter$rN3pbtbfk8HV98cLBmqFszRbQS4 implements View.OnClickListener {
    private final BaseNoFoldAdapter adapter;
    /**
     * The captured values are final and are not read again at click time, so a click reports the
     * holder, effect and int as they were when the listener was built.
     */
    private final FilterViewHolder f$1;
    private final EffectInfo2 f$2;
    private final int f$3;

    public _$$Lambda$BaseNoFoldAdapter$rN3pbtbfk8HV98cLBmqFszRbQS4(BaseNoFoldAdapter baseNoFoldAdapter, FilterViewHolder filterViewHolder, EffectInfo2 effectInfo2, int i) {
        this.adapter = baseNoFoldAdapter;
        this.f$1 = filterViewHolder;
        this.f$2 = effectInfo2;
        this.f$3 = i;
    }

    @Override
    public final void onClick(View view) {
        BaseNoFoldAdapter._lambda$rN3pbtbfk8HV98cLBmqFszRbQS4(this.adapter, this.f$1, this.f$2, this.f$3, view);
    }
}
