/*
 * Shared stateless Runnable whose run only calls the matching static AppInitializer method; the
 * constructor is private, so INSTANCE is the only instance.
 */
package com.draletro.beauty.data;

public final class _$$Lambda$p$Py2YoLsG5D8E28PxIOMqEcKribc implements Runnable {
    public static final _$$Lambda$p$Py2YoLsG5D8E28PxIOMqEcKribc INSTANCE = new _$$Lambda$p$Py2YoLsG5D8E28PxIOMqEcKribc();

    private _$$Lambda$p$Py2YoLsG5D8E28PxIOMqEcKribc() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppInitializer._lambda$Py2YoLsG5D8E28PxIOMqEcKribc();
    }
}
