/*
 * Runnable that holds a PresenterDelayedHandler and passes it to a static method on
 * PresenterDelayedHandler when run.
 */
package com.draletro.beauty.mc.preview.setting.module.controls;

public final class DelegateRunnable11 implements Runnable {
    private final PresenterDelayedHandler presenter;

    public DelegateRunnable11(PresenterDelayedHandler presenterDelayedHandler) {
        this.presenter = presenterDelayedHandler;
    }

    @Override
    public final void run() {
        PresenterDelayedHandler._lambda$h6gdV6roEvg9b3P4sEOY5jbOuVM(this.presenter);
    }
}
