/*
 * Filter accessors: category list, flat filter list, and the current scene's category id.
 */
package com.lemon.dataprovider;

import com.bytedance.effect.data.EffectCategory;
import com.bytedance.effect.data.EffectInfo2;

import java.util.List;

public interface FilterEffectSource extends EffectSource{
    long getCategoryIdForScene();
    List<EffectCategory> getCategoryList();
    List<EffectInfo2> getFilterList();
}
