// Stand-in for the effect manager SDK's request: one HTTP call its network worker carries out.
package com.ss.android.ugc.effectmanager.common;

import java.util.Map;

public class EffectRequest {
    private final String httpMethod;
    private final String url;
    private Map<String, ?> params;
    private long contentLength;
    private String errorMsg;

    public EffectRequest(String httpMethod, String url) {
        this.httpMethod = httpMethod;
        this.url = url;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, ?> getParams() {
        return params;
    }

    public void setParams(Map<String, ?> params) {
        this.params = params;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
