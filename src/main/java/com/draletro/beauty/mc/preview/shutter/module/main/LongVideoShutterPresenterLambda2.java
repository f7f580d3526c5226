/*
 * Runnable that keeps a presenter and, when run, passes it to a static method of
 * LongVideoShutterPresenter, so that call can be queued for later.
 */
package com.draletro.beauty.mc.preview.shutter.module.main;

public final class LongVideoShutterPresenterLambda2 implements Runnable {
    private final LongVideoShutterPresenter presenter;

    public LongVideoShutterPresenterLambda2(LongVideoShutterPresenter longVideoShutterPresenter) {
        this.presenter = longVideoShutterPresenter;
    }

    @Override
    public final void run() {
        LongVideoShutterPresenter._lambda$_9nAUFPiRya5jNEXxIeB6mNkG_E(this.presenter);
    }
}
