/*
 * No-argument Kotlin function that, on invoke, passes its captured video fragment to
 * GalleryVideoFragment.onTipShown and returns that result.
 */
package com.draletro.beauty.albumimport;

import kotlin.jvm.functions.Function0;

public final class TipShownFunction implements Function0 {
    private final GalleryVideoFragment fragment;

    public TipShownFunction(GalleryVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return GalleryVideoFragment.onTipShown(fragment);
    }
}
