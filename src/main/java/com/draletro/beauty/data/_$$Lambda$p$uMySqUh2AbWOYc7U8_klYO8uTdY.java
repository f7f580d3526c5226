/*
 * Shared stateless ScreenShotListener that passes each onShot string, unchanged and on the calling
 * thread, to the matching static AppInitializer method, which does all of the handling.
 */
package com.draletro.beauty.data;

import com.lemon.faceu.common.utils.screenshot.ScreenShotListener;

public final class _$$Lambda$p$uMySqUh2AbWOYc7U8_klYO8uTdY implements ScreenShotListener {
    public static final _$$Lambda$p$uMySqUh2AbWOYc7U8_klYO8uTdY INSTANCE = new _$$Lambda$p$uMySqUh2AbWOYc7U8_klYO8uTdY();

    private _$$Lambda$p$uMySqUh2AbWOYc7U8_klYO8uTdY() {
    }

    @Override // com.lemon.faceu.common.utils.screenshot.ScreenShotListener
    public final void onShot(String str) {
        AppInitializer._lambda$uMySqUh2AbWOYc7U8_klYO8uTdY(str);
    }
}
