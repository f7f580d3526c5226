/*
 * Runnable that holds a PresenterBitmapHandler and a Bitmap fixed at construction. When run, it
 * passes both to a static method on PresenterBitmapHandler.
 */
package com.draletro.beauty.mc.preview.setting.module.controls;

import android.graphics.Bitmap;

public final class DelegateBitmapRunnable2 implements Runnable {
    private final Bitmap bitmap;
    private final PresenterBitmapHandler presenter;

    public DelegateBitmapRunnable2(PresenterBitmapHandler presenterBitmapHandler, Bitmap bitmap) {
        this.presenter = presenterBitmapHandler;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        PresenterBitmapHandler._lambda$O3Gfpwo54iEIHlb8bXDGzEm38SA(this.presenter, this.bitmap);
    }
}
