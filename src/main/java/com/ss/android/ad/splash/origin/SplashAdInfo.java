/*
 * A read-only view of one splash ad's identity, timing and tracking data.
 */
package com.ss.android.ad.splash.origin;

import java.util.List;

public interface SplashAdInfo {
    long getFetchTime();

    long getId();

    String getLogExtra();

    int getShowType();

    List<String> getTrackUrls();
}
