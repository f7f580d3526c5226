/*
 * Kotlin Function1 that casts its argument to Integer and passes it, after the captured fragment,
 * to a static FragmentDecorateBase method, returning that method's result.
 */
package com.draletro.beauty.decorate;

import kotlin.jvm.functions.Function1;

public final class _$$Lambda$FragmentDecorateBase$mLCe0ADLlDFT07iZeBLAXX1P5Hc implements Function1 {
    private final FragmentDecorateBase fragment;

    public _$$Lambda$FragmentDecorateBase$mLCe0ADLlDFT07iZeBLAXX1P5Hc(FragmentDecorateBase fragmentDecorateBase) {
        this.fragment = fragmentDecorateBase;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Integer argument fails here with ClassCastException, while null passes the cast.
        return FragmentDecorateBase._lambda$mLCe0ADLlDFT07iZeBLAXX1P5Hc(this.fragment, (Integer) obj);
    }
}
