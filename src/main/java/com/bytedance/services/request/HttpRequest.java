/*
 * Plain holder for a request's URL, headers and body bytes; the constructor stores the given
 * references without copying them.
 */
package com.bytedance.services.request;

import java.util.Map;

public class HttpRequest {
    public String url;
    public Map<String, String> headers;
    public byte[] data;

    public HttpRequest(String url, Map<String, String> headers, byte[] data) {
        this.url = url;
        this.headers = headers;
        this.data = data;
    }
}
