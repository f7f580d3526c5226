/* Part of the network stand-in (see com.bytedance.retrofit2.r): a request as interceptors see it. */
package com.bytedance.retrofit2.client;

import com.bytedance.retrofit2.b.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Request {
    private final String method;
    private final String url;
    private final List<b_2> headers;
    private final Object body;

    public Request(String method, String url, List<b_2> headers, Object body) {
        this.method = method;
        this.url = url;
        this.headers = Collections.unmodifiableList(new ArrayList<>(headers));
        this.body = body;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public List<b_2> getHeaders() {
        return headers;
    }

    /** The body (a typed output, JSON or form data), or null. */
    public Object akN() {
        return body;
    }

    /** A builder starting from this request. */
    public Builder akS() {
        return new Builder(this);
    }

    public static final class Builder {
        private String method;
        private final String url;
        private List<b_2> headers;
        private Object body;

        Builder(Request request) {
            method = request.method;
            url = request.url;
            headers = request.headers;
            body = request.body;
        }

        /** Replaces the headers. */
        public Builder aN(List<b_2> headers) {
            this.headers = headers;
            return this;
        }

        /** Sets the method and body. */
        public Builder b(String method, Object body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public Request akV() {
            return new Request(method, url, headers, body);
        }
    }
}
