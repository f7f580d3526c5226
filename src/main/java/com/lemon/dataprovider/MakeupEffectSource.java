/*
 * Makeup accessors: one current effect and the effect list.
 */
package com.lemon.dataprovider;

import com.bytedance.effect.data.EffectInfo2;

import java.util.List;

public interface MakeupEffectSource extends EffectSource{
    EffectInfo2 getMakeupEffect();
    List<EffectInfo2> getMakeupEffectList();
}
