/*
 * Runnable that keeps a presenter and a capture result and, when run, hands both to a static
 * method of LongVideoShutterPresenter, so that call can be queued and made later.
 */
package com.draletro.beauty.mc.preview.shutter.module.main;

import com.bytedance.corecamera.model.CaptureResult;

public final class LongVideoShutterPresenterLambda1 implements Runnable {
    private final LongVideoShutterPresenter presenter;
    private final CaptureResult captureResult;

    public LongVideoShutterPresenterLambda1(LongVideoShutterPresenter longVideoShutterPresenter, CaptureResult captureResult) {
        this.presenter = longVideoShutterPresenter;
        this.captureResult = captureResult;
    }

    @Override
    public final void run() {
        LongVideoShutterPresenter._lambda$V7dG0vgZTyQKts5AUnU_BQeyu0Q(this.presenter, this.captureResult);
    }
}
