/*
 * Wraps a ShootSameShutter so that the static ShootSameShutter.handleShutterIdle call can be
 * posted or scheduled as a Runnable; run passes the captured shutter straight through.
 */
package com.draletro.beauty.shootsamecamera.shutter;

public final /* synthetic */ class ShootSameShutterIdleRunnable implements Runnable {
    private final /* synthetic */ ShootSameShutter shutter;

    public /* synthetic */ ShootSameShutterIdleRunnable(ShootSameShutter shootSameShutter) {
        this.shutter = shootSameShutter;
    }

    @Override
    public final void run() {
        ShootSameShutter.handleShutterIdle(this.shutter);
    }
}
