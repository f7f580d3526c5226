/*
 * Runnable whose every run calls one static method on MainActivity$1 with the owner captured at
 * construction.
 */
package com.draletro.beauty.mainpage;

public final class MainActivityOneRunnableC implements Runnable {
    private final MainActivity$1 owner;

    public MainActivityOneRunnableC(MainActivity$1 o) {
        this.owner = o;
    }

    @Override
    public final void run() {
        MainActivity$1._lambda$VnYfZlW084vEaYhsx85FtmBdKJs(this.owner);
    }
}
