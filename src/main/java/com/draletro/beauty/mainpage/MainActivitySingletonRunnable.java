/*
 * Stateless Runnable calling one static MainActivity method; the private constructor leaves
 * INSTANCE as the only shared instance.
 */
package com.draletro.beauty.mainpage;

public final class MainActivitySingletonRunnable implements Runnable {
    public static final MainActivitySingletonRunnable INSTANCE = new MainActivitySingletonRunnable();

    private MainActivitySingletonRunnable() {
    }

    @Override
    public final void run() {
        MainActivity._lambda$aSw08ZBTTUF_ZYSfUaNMu9Va4os();
    }
}
