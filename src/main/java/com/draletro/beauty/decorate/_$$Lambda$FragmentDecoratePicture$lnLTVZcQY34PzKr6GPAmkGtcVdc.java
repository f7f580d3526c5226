/*
 * Stateless Runnable that calls a no-argument static FragmentDecoratePicture method; the single
 * INSTANCE is shared because there is nothing to capture.
 */
package com.draletro.beauty.decorate;

public final class _$$Lambda$FragmentDecoratePicture$lnLTVZcQY34PzKr6GPAmkGtcVdc implements Runnable {
    public static final _$$Lambda$FragmentDecoratePicture$lnLTVZcQY34PzKr6GPAmkGtcVdc INSTANCE = new _$$Lambda$FragmentDecoratePicture$lnLTVZcQY34PzKr6GPAmkGtcVdc();

    private _$$Lambda$FragmentDecoratePicture$lnLTVZcQY34PzKr6GPAmkGtcVdc() {
    }

    @Override
    public final void run() {
        FragmentDecoratePicture._lambda$lnLTVZcQY34PzKr6GPAmkGtcVdc();
    }
}
