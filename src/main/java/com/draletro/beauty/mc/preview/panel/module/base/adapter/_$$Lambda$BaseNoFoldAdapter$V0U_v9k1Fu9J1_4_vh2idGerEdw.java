/*
 * Wraps a BaseNoFoldAdapter as a Kotlin Function1. invoke casts its argument to EffectInfo2 and
 * returns whatever the adapter's static helper gives for that adapter and effect.
 */
package com.draletro.beauty.mc.preview.panel.module.base.adapter;

import com.bytedance.effect.data.EffectInfo2;

import kotlin.jvm.functions.Function1;

public final class _$$Lambda$BaseNoFoldAdapter$V0U_v9k1Fu9J1_4_vh2idGerEdw implements Function1 {
    private final BaseNoFoldAdapter adapter;

    public _$$Lambda$BaseNoFoldAdapter$V0U_v9k1Fu9J1_4_vh2idGerEdw(BaseNoFoldAdapter baseNoFoldAdapter) {
        this.adapter = baseNoFoldAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not an EffectInfo2 throws ClassCastException here.
        return BaseNoFoldAdapter._lambda$V0U_v9k1Fu9J1_4_vh2idGerEdw(this.adapter, (EffectInfo2) obj);
    }
}
