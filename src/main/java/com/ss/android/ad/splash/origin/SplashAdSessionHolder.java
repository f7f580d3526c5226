/*
 * Keeps a reference to a splash ad session supplied through setSession, and each call replaces the
 * previous one, null included.
 */
package com.ss.android.ad.splash.origin;

import com.ss.android.ad.splash.SplashAdSession;

public class SplashAdSessionHolder implements SessionAware {
    private SplashAdSession session;

    @Override // com.ss.android.ad.splash.origin.SessionAware
    public void setSession(SplashAdSession splashAdSession) {
        this.session = splashAdSession;
    }
}
