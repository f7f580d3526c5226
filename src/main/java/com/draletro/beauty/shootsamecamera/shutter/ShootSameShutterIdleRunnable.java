package com.draletro.beauty.shootsamecamera.shutter;

/**
 * Runnable that captures only the shutter, for running its idle handling later.
 */
public final /* synthetic */ class ShootSameShutterIdleRunnable implements Runnable {
    private final /* synthetic */ ShootSameShutter f$0;

    public /* synthetic */ ShootSameShutterIdleRunnable(ShootSameShutter shootSameShutter) {
        this.f$0 = shootSameShutter;
    }

    @Override
    public final void run() {
        ShootSameShutter.handleShutterIdle(this.f$0);
    }
}
