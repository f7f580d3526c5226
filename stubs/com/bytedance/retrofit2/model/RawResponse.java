/* Stand-in for the network stack's raw response: status, headers and the request info of one call. */
package com.bytedance.retrofit2.model;

import com.bytedance.retrofit2.b.b_2;

import java.util.List;

public final class RawResponse {
    private final String url;
    private final int status;
    private final String reason;
    private final List<b_2> headers;
    private final Object extraInfo;

    public RawResponse(String url, int status, String reason, List<b_2> headers, Object extraInfo) {
        this.url = url;
        this.status = status;
        this.reason = reason;
        this.headers = headers;
        this.extraInfo = extraInfo;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public List<b_2> getHeaders() {
        return headers;
    }

    public boolean isSuccessful() {
        return status >= 200 && status < 300;
    }

    /** The request info (a com.bytedance.ttnet.d.b_2) the call filled in. */
    public Object getExtraInfo() {
        return extraInfo;
    }
}
