/*
 * Supplies retry settings: whether retrying is on, delay, timeout, start time.
 */
package com.bytedance.android.pipopay.impl.callback;

public interface RetryPolicy {

    boolean isRetryEnabled();

    long getRetryDelay();

    long getTimeout();

    long getStartTime();
}
