/*
 * Callbacks for typed list changes, single effect updates and request failures.
 */
package com.lemon.dataprovider;

import com.bytedance.effect.data.EffectInfo2;

public interface EffectListener {
    void onEffectListUpdate(int type);
    void onEffectUpdate(EffectInfo2 info);
    void onRequestFailure();
}
