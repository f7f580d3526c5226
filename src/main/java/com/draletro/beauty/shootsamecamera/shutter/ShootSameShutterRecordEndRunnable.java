/*
 * Captures a ShootSameShutter and a CaptureResult when built, so that run can later pass both to
 * the static ShootSameShutter.handleRecordEnd. This lets the record-end handling be posted or
 * scheduled as a Runnable.
 */
package com.draletro.beauty.shootsamecamera.shutter;

import com.bytedance.corecamera.model.CaptureResult;

public final /* synthetic */ class ShootSameShutterRecordEndRunnable implements Runnable {
    private final /* synthetic */ ShootSameShutter shutter;
    private final /* synthetic */ CaptureResult captureResult;

    public /* synthetic */ ShootSameShutterRecordEndRunnable(ShootSameShutter shootSameShutter, CaptureResult captureResult) {
        this.shutter = shootSameShutter;
        this.captureResult = captureResult;
    }

    @Override
    public final void run() {
        ShootSameShutter.handleRecordEnd(this.shutter, this.captureResult);
    }
}
