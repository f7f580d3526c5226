package com.draletro.beauty.shootsamecamera.shutter;

import com.bytedance.corecamera.model.CaptureResult;

/**
 * Runnable that captures a shutter and a capture result so the deferred record-end step can run
 * later on whichever thread it is posted to.
 */
public final /* synthetic */ class ShootSameShutterRecordEndDeferredRunnable implements Runnable {
    private final /* synthetic */ ShootSameShutter f$0;
    private final /* synthetic */ CaptureResult f$1;

    public /* synthetic */ ShootSameShutterRecordEndDeferredRunnable(ShootSameShutter shootSameShutter, CaptureResult captureResult) {
        this.f$0 = shootSameShutter;
        this.f$1 = captureResult;
    }

    @Override
    public final void run() {
        ShootSameShutter.handleRecordEndDeferred(this.f$0, this.f$1);
    }
}
