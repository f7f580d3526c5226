/*
 * Read-only beauty accessors for single effects and effect lists, including skin colors.
 * ResourceStatusManager implements each one by delegating to a beautyProvider method with a
 * different name, so what a caller gets depends on that fixed pairing.
 */
package com.lemon.dataprovider;

import com.bytedance.effect.data.EffectInfo2;

import java.util.List;

public interface BeautyEffectSource extends EffectSource {
    EffectInfo2 getCurrentBeautyEffect();
    EffectInfo2 getBeautyCurrentSkinEffect();
    List<EffectInfo2> getBeautyAllEffects();
    List<EffectInfo2> getBeautyPartEffects();
    List<EffectInfo2> getBeautyExtraEffects();
    List<EffectInfo2> getBeautyEffectList();
    List<EffectInfo2> getBeautyAllSkinEffects();
    EffectInfo2 getBeautyDefaultEffect();
    EffectInfo2 getBeautyLastEffect();
    EffectInfo2 getBeautyRecentEffect();
    EffectInfo2 getBeautyOriginEffect();
    EffectInfo2 getBeautyDefaultSkinEffect();
    EffectInfo2 getBeautyNoneEffect();
    EffectInfo2 getBeautyFirstEffect();
    EffectInfo2 getBeautySelectedEffect();
    List<EffectInfo2> getSkinColorList();
}
