/*
 * Stand-in for the sign-in SDK's network response (obfuscated name): url, status, headers, body.
 */
package com.ss.android;

import java.util.List;

public class h {
    private final String url;
    private final int status;
    private final List<g> headers;
    private final String body;

    public h(String url, int status, List<g> headers, String body) {
        this.url = url;
        this.status = status;
        this.headers = headers;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public List<g> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }
}
