/*
 * Runnable that defers a FragmentDecorateVideo call with a captured fragment,
 * FragmentDecorateVideo.Callback and text, passed in that order when run.
 */
package com.draletro.beauty.decorate;

public final class _$$Lambda$FragmentDecorateVideo$hjeTAAyUIjc_GTim_MPbSwqJEPk implements Runnable {
    private final FragmentDecorateVideo fragment;
    /**
     * Holds the same callback object passed in, so whatever it refers to stays reachable until
     * this Runnable is dropped.
     */
    private final FragmentDecorateVideo.Callback callback;
    private final String text;

    public _$$Lambda$FragmentDecorateVideo$hjeTAAyUIjc_GTim_MPbSwqJEPk(FragmentDecorateVideo fragmentDecorateVideo, FragmentDecorateVideo.Callback callback, String text) {
        this.fragment = fragmentDecorateVideo;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final void run() {
        FragmentDecorateVideo._lambda$hjeTAAyUIjc_GTim_MPbSwqJEPk(this.fragment, this.callback, this.text);
    }
}
