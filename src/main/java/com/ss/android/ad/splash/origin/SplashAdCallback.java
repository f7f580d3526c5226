/*
 * Declares hooks for receiving a splash ad result and reporting its track URLs.
 */
package com.ss.android.ad.splash.origin;

import java.util.List;

public interface SplashAdCallback {
    boolean onResult(SplashAdInfo splashAdInfo, boolean flag);

    void reportTrackUrls(List<String> list);
}
