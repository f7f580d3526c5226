/*
 * Runs a static FragmentDecorateBase method later with a fragment and an int value, both fixed
 * when this Runnable is created.
 */
package com.draletro.beauty.decorate;

public final class _$$Lambda$FragmentDecorateBase$MY1NpGBEqboCjQd7LdLr8Rs_tg4 implements Runnable {
    private final FragmentDecorateBase fragment;
    /**
     * As a primitive copy, run() sees the value from construction, not any later one.
     */
    private final int value;

    public _$$Lambda$FragmentDecorateBase$MY1NpGBEqboCjQd7LdLr8Rs_tg4(FragmentDecorateBase fragmentDecorateBase, int value) {
        this.fragment = fragmentDecorateBase;
        this.value = value;
    }

    @Override
    public final void run() {
        FragmentDecorateBase._lambda$MY1NpGBEqboCjQd7LdLr8Rs_tg4(this.fragment, this.value);
    }
}
