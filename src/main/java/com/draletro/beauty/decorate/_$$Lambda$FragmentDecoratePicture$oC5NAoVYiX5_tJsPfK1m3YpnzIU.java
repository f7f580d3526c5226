/*
 * Shared, stateless Runnable for another no-argument static FragmentDecoratePicture method; the
 * private constructor keeps INSTANCE the only object.
 */
package com.draletro.beauty.decorate;

public final class _$$Lambda$FragmentDecoratePicture$oC5NAoVYiX5_tJsPfK1m3YpnzIU implements Runnable {
    public static final _$$Lambda$FragmentDecoratePicture$oC5NAoVYiX5_tJsPfK1m3YpnzIU INSTANCE = new _$$Lambda$FragmentDecoratePicture$oC5NAoVYiX5_tJsPfK1m3YpnzIU();

    private _$$Lambda$FragmentDecoratePicture$oC5NAoVYiX5_tJsPfK1m3YpnzIU() {
    }

    @Override
    public final void run() {
        FragmentDecoratePicture._lambda$oC5NAoVYiX5_tJsPfK1m3YpnzIU();
    }
}
