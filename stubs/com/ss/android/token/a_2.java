/*
 * Stand-in for the session token SDK's config builder (obfuscated names): lH the refresh interval
 * in ms, rK whether tokens are refreshed.
 */
package com.ss.android.token;

public class a_2 {
    long updateInterval;
    boolean refresh;

    public a_2 lH(long intervalMs) {
        this.updateInterval = intervalMs;
        return this;
    }

    public a_2 rK(boolean enable) {
        this.refresh = enable;
        return this;
    }
}
