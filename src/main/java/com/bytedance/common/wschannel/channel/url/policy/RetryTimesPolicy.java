/*
 * Limits how many retry intervals are handed out. getNextInterval delegates to the base policy
 * until the retry count reaches the maximum, then returns -1. reset clears both the count and the
 * base state.
 */
package com.bytedance.common.wschannel.channel.url.policy;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RetryTimesPolicy extends BaseRetryPolicy {
    private final int maxRetryTimes;
    private int retryCount;

    public RetryTimesPolicy(Context ctx) {
        this(ctx,4);
    }

    RetryTimesPolicy(Context ctx, int maxRetryTimes) {
        super(ctx);
        MethodCollector.i(45593);
        // A negative limit falls back to the default of 4; zero is kept and allows no retries.
        this.maxRetryTimes = maxRetryTimes < 0 ? 4 : maxRetryTimes;
        MethodCollector.o(45593);
    }

    @Override
    public long getNextInterval() {
        MethodCollector.i(45594);
        long interval;
        // -1 signals that the retry limit has been reached
        if (retryCount < maxRetryTimes) {
            interval = super.getNextInterval();
        } else {
            interval = -1;
        }
        // Only intervals other than -1 are counted; with a limit of 4, calls one to four return
        // the base interval and the fifth returns -1.
        if (interval != -1) retryCount++;
        MethodCollector.o(45594);
        return interval;
    }

    @Override
    public void reset() {
        MethodCollector.i(45596);
        super.reset();
        retryCount = 0;
        MethodCollector.o(45596);
    }

    @Override
    public String toString() {
        MethodCollector.i(45595);
        String str = "RetryTimesPolicy{" +
                "mMaxRetryTime=" + maxRetryTimes +
                ", mCurrRetryTime=" + retryCount +
                '}';
        MethodCollector.o(45595);
        return str;
    }
}
