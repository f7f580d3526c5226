/*
 * Runnable that holds a fragment and an effect info captured at construction and, when run, hands
 * both to GalleryFragment.applyEffectInfo.
 */
package com.draletro.beauty.albumimport;

import com.bytedance.effect.data.EffectInfo2;

public final class ApplyEffectRunnable implements Runnable {
    private final GalleryFragment fragment;
    private final EffectInfo2 effectInfo;

    public ApplyEffectRunnable(GalleryFragment fragment, EffectInfo2 effectInfo) {
        this.fragment = fragment;
        this.effectInfo = effectInfo;
    }

    @Override
    public void run() {
        GalleryFragment.applyEffectInfo(fragment, effectInfo);
    }
}
