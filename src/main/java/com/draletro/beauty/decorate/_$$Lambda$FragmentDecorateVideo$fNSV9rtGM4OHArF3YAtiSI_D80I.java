/*
 * Runnable that calls a static FragmentDecorateVideo method with the fragment captured at
 * construction.
 */
package com.draletro.beauty.decorate;

public final class _$$Lambda$FragmentDecorateVideo$fNSV9rtGM4OHArF3YAtiSI_D80I implements Runnable {
    /**
     * Set once by the constructor and never reassigned.
     */
    private final FragmentDecorateVideo fragment;

    public _$$Lambda$FragmentDecorateVideo$fNSV9rtGM4OHArF3YAtiSI_D80I(FragmentDecorateVideo fragmentDecorateVideo) {
        this.fragment = fragmentDecorateVideo;
    }

    @Override
    public final void run() {
        FragmentDecorateVideo._lambda$fNSV9rtGM4OHArF3YAtiSI_D80I(this.fragment);
    }
}
