package com.ss.android.adwebview.base.webkit;

/**
 * When the user last tapped the page, in milliseconds since the epoch; 0 before any tap.
 */
public interface TapTimeProvider {
    long getLastTapTime();
}
