/*
 * Stateless single-instance Kotlin function of no arguments that simply returns whatever
 * GalleryVideoFragment.emptyResult returns.
 */
package com.draletro.beauty.albumimport;

import kotlin.jvm.functions.Function0;

public final class EmptyResultFunction implements Function0 {
    public static final EmptyResultFunction INSTANCE = new EmptyResultFunction();

    private EmptyResultFunction() {
    }

    @Override
    public Object invoke() {
        return GalleryVideoFragment.emptyResult();
    }
}
