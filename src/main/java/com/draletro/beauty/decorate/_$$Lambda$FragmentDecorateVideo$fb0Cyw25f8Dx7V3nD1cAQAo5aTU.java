/*
 * Runnable that defers a FragmentDecorateVideo call needing two booleans and a string, all fixed
 * at construction.
 */
package com.draletro.beauty.decorate;

public final class _$$Lambda$FragmentDecorateVideo$fb0Cyw25f8Dx7V3nD1cAQAo5aTU implements Runnable {
    private final FragmentDecorateVideo fragment;
    private final String text;
    private final boolean firstFlag;
    private final boolean secondFlag;

    /**
     * The constructor takes the flags before the text, the same order run() forwards them, so
     * firstFlag and secondFlag must not be swapped.
     */
    public _$$Lambda$FragmentDecorateVideo$fb0Cyw25f8Dx7V3nD1cAQAo5aTU(FragmentDecorateVideo fragmentDecorateVideo, boolean firstFlag, boolean secondFlag, String text) {
        this.fragment = fragmentDecorateVideo;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.text = text;
    }

    @Override
    public final void run() {
        FragmentDecorateVideo._lambda$fb0Cyw25f8Dx7V3nD1cAQAo5aTU(this.fragment, this.firstFlag, this.secondFlag, this.text);
    }
}
