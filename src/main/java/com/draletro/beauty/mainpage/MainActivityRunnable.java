/*
 * Runnable that, on each run, calls one static MainActivity method with the activity captured at
 * construction.
 */
package com.draletro.beauty.mainpage;

public final class MainActivityRunnable implements Runnable {
    private final MainActivity activity;

    public MainActivityRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity._lambda$5ZuFfT_DOldLswYRMfNNDW8fKZY(this.activity);
    }
}
