/*
 * Shared stateless Function2 that casts its arguments to EffectInfo2 and String, in that order,
 * and returns the matching static AppInitializer method's result; arguments of any other type
 * throw ClassCastException.
 */
package com.draletro.beauty.data;

import com.bytedance.effect.data.EffectInfo2;

import kotlin.jvm.functions.Function2;

public final class _$$Lambda$p$xUU2dCLdiU8jvqKUp7YEt49s8jU implements Function2 {
    public static final _$$Lambda$p$xUU2dCLdiU8jvqKUp7YEt49s8jU INSTANCE = new _$$Lambda$p$xUU2dCLdiU8jvqKUp7YEt49s8jU();

    private _$$Lambda$p$xUU2dCLdiU8jvqKUp7YEt49s8jU() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return AppInitializer._lambda$xUU2dCLdiU8jvqKUp7YEt49s8jU((EffectInfo2) obj, (String) obj2);
    }
}
