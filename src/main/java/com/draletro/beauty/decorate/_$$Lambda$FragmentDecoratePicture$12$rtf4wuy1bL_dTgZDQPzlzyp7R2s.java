/*
 * Argument-free Runnable for a static FragmentDecoratePicture$12 method; with no captured state,
 * the private constructor leaves INSTANCE as the only object.
 */
package com.draletro.beauty.decorate;

public final class _$$Lambda$FragmentDecoratePicture$12$rtf4wuy1bL_dTgZDQPzlzyp7R2s implements Runnable {
    public static final _$$Lambda$FragmentDecoratePicture$12$rtf4wuy1bL_dTgZDQPzlzyp7R2s INSTANCE = new _$$Lambda$FragmentDecoratePicture$12$rtf4wuy1bL_dTgZDQPzlzyp7R2s();

    private _$$Lambda$FragmentDecoratePicture$12$rtf4wuy1bL_dTgZDQPzlzyp7R2s() {
    }

    @Override
    public final void run() {
        FragmentDecoratePicture$12._lambda$rtf4wuy1bL_dTgZDQPzlzyp7R2s();
    }
}
