/*
 * Extra-effect accessors: the effect list, its categories, an enabled flag and the category id for
 * the current scene.
 */
package com.lemon.dataprovider;

import com.bytedance.effect.data.EffectCategory;
import com.bytedance.effect.data.EffectInfo2;

import java.util.List;

public interface ExtraEffectSource extends EffectSource {
    List<EffectInfo2> getExtraEffects();
    long getCategoryIdForScene();
    boolean isExtraEnabled();
    List<EffectCategory> getExtraCategories();
}
