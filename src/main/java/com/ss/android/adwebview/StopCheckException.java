package com.ss.android.adwebview;

/**
 * Ends the landing-page hop check with its outcome: 0 lets the load go on, -1 intercepts it (to
 * the intercept page, if one is known), 1 and 2 hand the decision to the intercept server.
 */
public class StopCheckException extends Exception {
    private final int mInterceptStatus;
    private final String mInterceptUrl;

    public StopCheckException(int interceptStatus) {
        this(interceptStatus, null);
    }

    public StopCheckException(int interceptStatus, String interceptUrl) {
        mInterceptStatus = interceptStatus;
        mInterceptUrl = interceptUrl;
    }

    public int getInterceptStatus() {
        return mInterceptStatus;
    }

    public String getInterceptUrl() {
        return mInterceptUrl;
    }
}
