/*
 * Runnable that passes the captured FragmentDecorateVideo and one boolean flag to a static method
 * of that class.
 */
package com.draletro.beauty.decorate;

public final class _$$Lambda$FragmentDecorateVideo$gWMLuxrNJ3ERHUbqjOhakf32fPo implements Runnable {
    private final FragmentDecorateVideo fragment;
    /**
     * As a primitive copy, run() sees the value given at construction.
     */
    private final boolean flag;

    public _$$Lambda$FragmentDecorateVideo$gWMLuxrNJ3ERHUbqjOhakf32fPo(FragmentDecorateVideo fragmentDecorateVideo, boolean flag) {
        this.fragment = fragmentDecorateVideo;
        this.flag = flag;
    }

    @Override
    public final void run() {
        FragmentDecorateVideo._lambda$gWMLuxrNJ3ERHUbqjOhakf32fPo(this.fragment, this.flag);
    }
}
