/*
 * Runnable that forwards its captured FragmentDecoratePicture$5 owner to a static method of that
 * class when run.
 */
package com.draletro.beauty.decorate;

public final class _$$Lambda$FragmentDecoratePicture$5$sfPFyZraT9jsvDPs6KrR3HJqFwQ implements Runnable {
    private final FragmentDecoratePicture$5 owner;

    public _$$Lambda$FragmentDecoratePicture$5$sfPFyZraT9jsvDPs6KrR3HJqFwQ(FragmentDecoratePicture$5 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FragmentDecoratePicture$5._lambda$sfPFyZraT9jsvDPs6KrR3HJqFwQ(this.owner);
    }
}
