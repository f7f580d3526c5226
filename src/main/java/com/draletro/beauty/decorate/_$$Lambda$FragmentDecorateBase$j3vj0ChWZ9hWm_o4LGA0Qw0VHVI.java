/*
 * Runnable whose only job is to call a static FragmentDecorateBase method with the fragment it was
 * created with.
 */
package com.draletro.beauty.decorate;

public final class _$$Lambda$FragmentDecorateBase$j3vj0ChWZ9hWm_o4LGA0Qw0VHVI implements Runnable {
    private final FragmentDecorateBase fragment;

    public _$$Lambda$FragmentDecorateBase$j3vj0ChWZ9hWm_o4LGA0Qw0VHVI(FragmentDecorateBase fragmentDecorateBase) {
        this.fragment = fragmentDecorateBase;
    }

    @Override
    public final void run() {
        FragmentDecorateBase._lambda$j3vj0ChWZ9hWm_o4LGA0Qw0VHVI(this.fragment);
    }
}
