/*
 * Stateless Runnable that calls a static FragmentDecoratePicture$12 method with no arguments; a
 * single shared INSTANCE is used since there is nothing to capture.
 */
package com.draletro.beauty.decorate;

public final class _$$Lambda$FragmentDecoratePicture$12$YIrHgngwNSzmU5rAis8dEQiRk64 implements Runnable {
    public static final _$$Lambda$FragmentDecoratePicture$12$YIrHgngwNSzmU5rAis8dEQiRk64 INSTANCE = new _$$Lambda$FragmentDecoratePicture$12$YIrHgngwNSzmU5rAis8dEQiRk64();

    private _$$Lambda$FragmentDecoratePicture$12$YIrHgngwNSzmU5rAis8dEQiRk64() {
    }

    @Override
    public final void run() {
        FragmentDecoratePicture$12._lambda$YIrHgngwNSzmU5rAis8dEQiRk64();
    }
}
