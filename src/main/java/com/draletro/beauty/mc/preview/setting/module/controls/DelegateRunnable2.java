/*
 * Runnable that holds a PresenterBitmapHandler and passes it to a static method on
 * PresenterBitmapHandler when run.
 */
package com.draletro.beauty.mc.preview.setting.module.controls;

public final class DelegateRunnable2 implements Runnable {
    private final PresenterBitmapHandler presenter;

    public DelegateRunnable2(PresenterBitmapHandler presenterBitmapHandler) {
        this.presenter = presenterBitmapHandler;
    }

    @Override
    public final void run() {
        PresenterBitmapHandler._lambda$odLmGPkcgeC5IRDENu3lwnxokyE(this.presenter);
    }
}
