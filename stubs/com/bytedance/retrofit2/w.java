/* Stand-in for the network stack's SsResponse (obfuscated name): a call's status, headers and body. */
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.b.b_2;
import com.bytedance.retrofit2.model.RawResponse;

import java.util.List;

public final class w<T> {
    private final RawResponse raw;
    private final T body;

    public w(RawResponse raw, T body) {
        this.raw = raw;
        this.body = body;
    }

    public int code() {
        return raw.getStatus();
    }

    public boolean isSuccessful() {
        return raw.isSuccessful();
    }

    /** The converted body; null for an unsuccessful response. */
    public T akK() {
        return body;
    }

    /** The response headers. */
    public List<b_2> akJ() {
        return raw.getHeaders();
    }

    /** The raw response. */
    public RawResponse akI() {
        return raw;
    }
}
