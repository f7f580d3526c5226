/*
 * Shared stateless Runnable whose run calls InitializeTasks._lambda$XSOie14yz9gLr9uo_0FnIOfEJJg;
 * the constructor is private, so use INSTANCE.
 */
package com.draletro.beauty.data;

public final class _$$Lambda$m$XSOie14yz9gLr9uo_0FnIOfEJJg implements Runnable {
    public static final _$$Lambda$m$XSOie14yz9gLr9uo_0FnIOfEJJg INSTANCE = new _$$Lambda$m$XSOie14yz9gLr9uo_0FnIOfEJJg();

    private _$$Lambda$m$XSOie14yz9gLr9uo_0FnIOfEJJg() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        InitializeTasks._lambda$XSOie14yz9gLr9uo_0FnIOfEJJg();
    }
}
