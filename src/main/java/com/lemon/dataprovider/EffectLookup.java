/*
 * Looks up a single effect by its string id for every source.
 */
package com.lemon.dataprovider;

import com.bytedance.effect.data.EffectInfo2;

interface EffectLookup {
    EffectInfo2 getEffectById(String id);
}
