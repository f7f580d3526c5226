/*
 * Captures a ShootSameShutter and a CaptureResult when built, so that a later run can pass both to
 * the static ShootSameShutter.handleRecordEndDeferred. This lets that call be posted or scheduled
 * as a Runnable; run does nothing else.
 */
package com.draletro.beauty.shootsamecamera.shutter;

import com.bytedance.corecamera.model.CaptureResult;

public final /* synthetic */ class ShootSameShutterRecordEndDeferredRunnable implements Runnable {
    private final /* synthetic */ ShootSameShutter shutter;
    private final /* synthetic */ CaptureResult captureResult;

    public /* synthetic */ ShootSameShutterRecordEndDeferredRunnable(ShootSameShutter shootSameShutter, CaptureResult captureResult) {
        this.shutter = shootSameShutter;
        this.captureResult = captureResult;
    }

    @Override
    public final void run() {
        ShootSameShutter.handleRecordEndDeferred(this.shutter, this.captureResult);
    }
}
