/*
 * Contract for retry delays: per response, next in sequence, and reset.
 */
package com.bytedance.common.wschannel.channel.url.policy;

import okhttp3.Response;

public interface RetryPolicy {
    long getDelay(Response response);
    long getNextDelay();
    void reset();
}
