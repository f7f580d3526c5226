package com.draletro.beauty.shootsamecamera.shutter;

import com.bytedance.corecamera.model.CaptureResult;

/**
 * Runnable that captures a shutter and a capture result so the record-end handling can run later,
 * for example after being posted to another thread.
 */
public final /* synthetic */ class ShootSameShutterRecordEndRunnable implements Runnable {
    private final /* synthetic */ ShootSameShutter f$0;
    private final /* synthetic */ CaptureResult f$1;

    public /* synthetic */ ShootSameShutterRecordEndRunnable(ShootSameShutter shootSameShutter, CaptureResult captureResult) {
        this.f$0 = shootSameShutter;
        this.f$1 = captureResult;
    }

    @Override
    public final void run() {
        ShootSameShutter.handleRecordEnd(this.f$0, this.f$1);
    }
}
