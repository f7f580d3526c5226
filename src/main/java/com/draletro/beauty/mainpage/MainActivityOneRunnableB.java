/*
 * Runnable whose every run calls one static method on MainActivity$1 with the owner captured at
 * construction.
 */
package com.draletro.beauty.mainpage;

public final class MainActivityOneRunnableB implements Runnable {
    private final MainActivity$1 owner;

    public MainActivityOneRunnableB(MainActivity$1 o) {
        this.owner = o;
    }

    @Override
    public final void run() {
        MainActivity$1._lambda$NUNkQ_3Zs90eLe_Y8ESIHXlPxgc(this.owner);
    }
}
