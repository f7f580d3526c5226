/*
 * Runnable that passes one int, fixed at construction, to a static FragmentDecorateBase method; no
 * fragment instance is held.
 */
package com.draletro.beauty.decorate;

public final class _$$Lambda$FragmentDecorateBase$az6CEOyJqjO7KYApobAnVRNeabk implements Runnable {
    private final int value;

    public _$$Lambda$FragmentDecorateBase$az6CEOyJqjO7KYApobAnVRNeabk(int value) {
        this.value = value;
    }

    @Override
    public final void run() {
        FragmentDecorateBase._lambda$az6CEOyJqjO7KYApobAnVRNeabk(this.value);
    }
}
