/*
 * Stateless Runnable that calls a no-argument static FragmentDecorateVideo method; one shared
 * INSTANCE serves every caller since nothing is captured.
 */
package com.draletro.beauty.decorate;

public final class _$$Lambda$FragmentDecorateVideo$l9EJiIzvOM9Nudi4gtVSk4cwxH4 implements Runnable {
    public static final _$$Lambda$FragmentDecorateVideo$l9EJiIzvOM9Nudi4gtVSk4cwxH4 INSTANCE = new _$$Lambda$FragmentDecorateVideo$l9EJiIzvOM9Nudi4gtVSk4cwxH4();

    private _$$Lambda$FragmentDecorateVideo$l9EJiIzvOM9Nudi4gtVSk4cwxH4() {
    }

    @Override
    public final void run() {
        FragmentDecorateVideo._lambda$l9EJiIzvOM9Nudi4gtVSk4cwxH4();
    }
}
