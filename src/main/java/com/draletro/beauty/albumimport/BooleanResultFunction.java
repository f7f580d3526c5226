/*
 * Stateless single-instance Kotlin function that hands its argument to
 * GalleryFragment.onBooleanResult and returns that result.
 */
package com.draletro.beauty.albumimport;

import kotlin.jvm.functions.Function1;

public final class BooleanResultFunction implements Function1 {
    public static final BooleanResultFunction INSTANCE = new BooleanResultFunction();

    private BooleanResultFunction() {
    }

    @Override
    public Object invoke(Object mess) {
        return GalleryFragment.onBooleanResult((Boolean) mess);
    }
}
