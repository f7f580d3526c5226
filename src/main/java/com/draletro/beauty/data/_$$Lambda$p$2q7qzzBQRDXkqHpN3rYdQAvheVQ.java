/*
 * Stateless Runnable, reachable only through INSTANCE because its constructor is private, whose
 * run calls the matching static AppInitializer method.
 */
package com.draletro.beauty.data;

public final class _$$Lambda$p$2q7qzzBQRDXkqHpN3rYdQAvheVQ implements Runnable {
    public static final _$$Lambda$p$2q7qzzBQRDXkqHpN3rYdQAvheVQ INSTANCE = new _$$Lambda$p$2q7qzzBQRDXkqHpN3rYdQAvheVQ();

    private _$$Lambda$p$2q7qzzBQRDXkqHpN3rYdQAvheVQ() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppInitializer._lambda$2q7qzzBQRDXkqHpN3rYdQAvheVQ();
    }
}
