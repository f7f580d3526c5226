/*
 * No-argument Kotlin function bound to a video fragment that returns whatever
 * GalleryVideoFragment.onTipRequested returns for it.
 */
package com.draletro.beauty.albumimport;

import kotlin.jvm.functions.Function0;

public final class TipRequestFunction implements Function0 {
    private final GalleryVideoFragment fragment;

    public TipRequestFunction(GalleryVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return GalleryVideoFragment.onTipRequested(fragment);
    }
}
