package com.draletro.beauty.albumimport;

import com.bytedance.corecamera.camera.basic.helper.makeup.MakeupEffectHelper;
import com.bytedance.effect.data.EffectInfo2;

/**
 * Stateless singleton, so one shared instance serves every caller; each call builds the effect
 * info afresh through GalleryEffectManager.
 */
public final class MaleMakeupEffectProvider implements MakeupEffectHelper.MakeupEffectProvider {
    public static final MaleMakeupEffectProvider INSTANCE = new MaleMakeupEffectProvider();

    private MaleMakeupEffectProvider() {
    }

    @Override
    public EffectInfo2 getMaleMakeupEffectInfo() {
        return GalleryEffectManager.buildMaleMakeupEffectInfo();
    }
}
