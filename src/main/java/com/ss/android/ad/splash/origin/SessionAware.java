/*
 * Declares a single method for handing a splash ad session to an object.
 */
package com.ss.android.ad.splash.origin;

import com.ss.android.ad.splash.SplashAdSession;

public interface SessionAware {
    void setSession(SplashAdSession splashAdSession);
}
