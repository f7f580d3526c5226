/*
 * Kotlin Function1 that casts its argument to StyleEditPackageInfo and returns whatever the static
 * MainActivity method returns for the captured activity. Any other argument type fails the cast
 * with ClassCastException.
 */
package com.draletro.beauty.mainpage;

import com.lemon.faceu.common.creatorstyle.StyleEditPackageInfo;

import kotlin.jvm.functions.Function1;

public final class MainActivityStyleFunction implements Function1 {
    private final MainActivity activity;

    public MainActivityStyleFunction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object style) {
        return MainActivity._lambda$C74A9GOwMcbJ3FREqtxC8KiPSXA(this.activity, (StyleEditPackageInfo) style);
    }
}
