package com.lemon.dataprovider;

import com.bytedance.effect.data.EffectInfo2;

import java.util.List;

/**
 * What the beauty panel's data manager holds: the current filter, the single effects of each
 * beauty part and the effect lists, with listener registration and lookup by id.
 */
public interface BeautyPanelEffectSource extends EffectSource {
    EffectInfo2 getCurrentFilter();
    EffectInfo2 getFaceLiftEffect();
    EffectInfo2 getBlushEffect();
    EffectInfo2 getEyebrowEffect();
    EffectInfo2 getJawEffect();
    List<EffectInfo2> getLocalFilterList();
    EffectInfo2 getSmallHeadEffect();
    EffectInfo2 getClearEffect();
    EffectInfo2 getEyelashEffect();
    EffectInfo2 getEyeshadowEffect();
    EffectInfo2 getRhinoplastyEffect();
    List<EffectInfo2> getRhinoplastyList();
    List<EffectInfo2> getEyeDetailList();
    List<EffectInfo2> getActiveEffects();
    List<EffectInfo2> getFaceShapeList();
    List<EffectInfo2> getSkinColorList();
}
