package com.ss.android.ugc.effectmanager.effect.filter;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

/**
 * Says which fetched effects to leave out: true leaves the effect out of the result.
 */
public interface EffectFilter {
    boolean filter(Effect effect);
}
