/*
 * Runnable that passes its captured FragmentDecoratePicture$12 instance to a static method of that
 * class when run.
 */
package com.draletro.beauty.decorate;

public final class _$$Lambda$FragmentDecoratePicture$12$_FFz1SitqjYliPYTQg36ngrw_BA implements Runnable {
    /**
     * Set once in the constructor and never replaced.
     */
    private final FragmentDecoratePicture$12 owner;

    public _$$Lambda$FragmentDecoratePicture$12$_FFz1SitqjYliPYTQg36ngrw_BA(FragmentDecoratePicture$12 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FragmentDecoratePicture$12._lambda$_FFz1SitqjYliPYTQg36ngrw_BA(this.owner);
    }
}
