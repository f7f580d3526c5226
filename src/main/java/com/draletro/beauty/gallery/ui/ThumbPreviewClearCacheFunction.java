/*
 * A Function1 that holds a string. When invoked with an Integer, it returns
 * MaterialCacheCallback.clearMaterialCache for that string and number; an argument that is not an
 * Integer fails the cast.
 */
package com.draletro.beauty.gallery.ui;

import kotlin.jvm.functions.Function1;

public final class ThumbPreviewClearCacheFunction implements Function1 {
    private final String str;

    public ThumbPreviewClearCacheFunction(String str) {
        this.str = str;
    }

    @Override
    public final Object invoke(Object obj) {
        return ThumbPreviewUI.MaterialCacheCallback.clearMaterialCache(this.str, (Integer) obj);
    }
}
