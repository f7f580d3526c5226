/*
 * Contract for a component that is initialised with a Context, started, stopped, reset and handed
 * a SmartBeautyConfig to apply; listeners receive effect results.
 */
package com.draletro.beauty.smartbeauty.face;

import android.content.Context;

import com.bytedance.effect.data.EffectInfo2;
import com.draletro.beauty.smartbeauty.SmartBeautyConfig;

public interface SmartBeautyController {
    void apply(SmartBeautyConfig smartBeautyConfig);

    void init(Context context);

    void reset();

    void start();

    void stop();

    public interface ResultListener {
        void onResult(EffectInfo2 effectInfo2);
    }
}
