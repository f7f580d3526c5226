/*
 * Shared stateless SplashInterceptor; shouldInterceptShowSplash returns the matching static
 * AppInitializer method's answer on each call, so that method alone makes the decision.
 */
package com.draletro.beauty.data;

import com.draletro.beauty.splash.SplashInterceptor;

public final class _$$Lambda$p$WZ36uiOS68osXhh3hxYk0keq00c implements SplashInterceptor {
    public static final _$$Lambda$p$WZ36uiOS68osXhh3hxYk0keq00c INSTANCE = new _$$Lambda$p$WZ36uiOS68osXhh3hxYk0keq00c();

    private _$$Lambda$p$WZ36uiOS68osXhh3hxYk0keq00c() {
    }

    @Override // com.draletro.beauty.splash.SplashInterceptor
    public final boolean shouldInterceptShowSplash() {
        return AppInitializer._lambda$WZ36uiOS68osXhh3hxYk0keq00c();
    }
}
