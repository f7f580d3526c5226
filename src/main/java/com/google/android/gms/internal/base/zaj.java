/*
 * ImageView subclass whose onDraw and onMeasure each throw NoSuchMethodError, so any instance that
 * is measured or drawn fails at once; its constructor passes a null Context to ImageView.
 */
package com.google.android.gms.internal.base;

import android.graphics.Canvas;
import android.widget.ImageView;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public final class zaj extends ImageView {
    @Override
    protected final void onDraw(Canvas canvas) {
        MethodCollector.i(36200);
        NoSuchMethodError noSuchMethodError = new NoSuchMethodError();
        MethodCollector.o(36200);
        throw noSuchMethodError;
    }

    @Override
    protected final void onMeasure(int i, int i2) {
        MethodCollector.i(36199);
        NoSuchMethodError noSuchMethodError = new NoSuchMethodError();
        MethodCollector.o(36199);
        throw noSuchMethodError;
    }

    protected zaj() {
        super(null);
    }
}
