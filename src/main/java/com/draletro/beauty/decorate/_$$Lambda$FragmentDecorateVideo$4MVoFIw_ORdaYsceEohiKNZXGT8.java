/*
 * Runnable that calls a static FragmentDecorateVideo method with the fragment captured at
 * construction.
 */
package com.draletro.beauty.decorate;

public final class _$$Lambda$FragmentDecorateVideo$4MVoFIw_ORdaYsceEohiKNZXGT8 implements Runnable {
    private final FragmentDecorateVideo fragment;

    public _$$Lambda$FragmentDecorateVideo$4MVoFIw_ORdaYsceEohiKNZXGT8(FragmentDecorateVideo fragmentDecorateVideo) {
        this.fragment = fragmentDecorateVideo;
    }

    @Override
    public final void run() {
        FragmentDecorateVideo._lambda$4MVoFIw_ORdaYsceEohiKNZXGT8(this.fragment);
    }
}
