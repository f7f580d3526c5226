/*
 * Runnable that pairs a fragment with an effect info fixed at construction and passes both to
 * GalleryFragment.removeEffect when run, acting on the effect captured then.
 */
package com.draletro.beauty.albumimport;

import com.bytedance.effect.data.EffectInfo2;

public final class RemoveEffectRunnable implements Runnable {
    private final GalleryFragment fragment;
    private final EffectInfo2 effectInfo;

    public RemoveEffectRunnable(GalleryFragment fragment, EffectInfo2 effectInfo) {
        this.fragment = fragment;
        this.effectInfo = effectInfo;
    }

    @Override
    public void run() {
        GalleryFragment.removeEffect(fragment, effectInfo);
    }
}
