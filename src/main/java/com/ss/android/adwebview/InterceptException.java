/*
 * Carries an outcome code, and optionally a redirect URL, out of the landing-page interception
 * checks, so that the caller can choose its reaction by switching on the code.
 */
package com.ss.android.adwebview;

class InterceptException extends Exception {

    /**
     * 不触发预检
     */
    static final int CODE_STOP_PRECHECK = 1;
    /**
     * 进入预检
     */
    static final int CODE_ASYNC_INTERCEPT = 2;
    /**
     * 不触发预检，立即打开wap页
     */
    static final int CODE_EXEMPTION_CONDITION = 0;
    /**
     * 风险url，拒绝访问
     */
    static final int CODE_DANGER = -1;

    private final int code;
    /**
     * This is null when the one-argument constructor is used; handleIntercept then falls back to
     * the emergency intercept page.
     */
    private final String interceptUrl;

    InterceptException(int code) {
        this(code, null);
    }

    InterceptException(int code, String interceptUrl) {
        this.code = code;
        this.interceptUrl = interceptUrl;
    }

    public int getCode() {
        return this.code;
    }

    public String getInterceptUrl() {
        return interceptUrl;
    }
}
