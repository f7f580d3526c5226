/*
 * Runnable that keeps a presenter and a capture result and, when run, passes both to another
 * static method of LongVideoShutterPresenter, so that call can run later from a queue.
 */
package com.draletro.beauty.mc.preview.shutter.module.main;

import com.bytedance.corecamera.model.CaptureResult;

public final class LongVideoShutterPresenterLambda3 implements Runnable {
    private final LongVideoShutterPresenter presenter;
    private final CaptureResult captureResult;

    public LongVideoShutterPresenterLambda3(LongVideoShutterPresenter longVideoShutterPresenter, CaptureResult captureResult) {
        this.presenter = longVideoShutterPresenter;
        this.captureResult = captureResult;
    }

    @Override
    public final void run() {
        LongVideoShutterPresenter._lambda$wCs9nqNVpC1sbYPZSHY_PcVzuzM(this.presenter, this.captureResult);
    }
}
