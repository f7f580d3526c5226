/*
 * Two-argument Kotlin function bound to a video fragment that returns
 * GalleryVideoFragment.onTipPositionChanged's result.
 */
package com.draletro.beauty.albumimport;

import kotlin.jvm.functions.Function2;

public final class TipPositionFunction implements Function2 {
    private final GalleryVideoFragment fragment;

    public TipPositionFunction(GalleryVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object isLeft, Object isRight) {
        return GalleryVideoFragment.onTipPositionChanged(fragment, (Boolean) isLeft, (Integer) isRight);
    }
}
