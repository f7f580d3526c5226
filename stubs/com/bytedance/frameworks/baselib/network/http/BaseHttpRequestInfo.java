/* Stand-in for the network stack's request info: what one request recorded (times, address, extra data). */
package com.bytedance.frameworks.baselib.network.http;

import org.json.JSONObject;

public class BaseHttpRequestInfo<T extends BaseRequestContext> {
    public T reqContext;
    public String remoteIp;
    public String requestLog;
    public JSONObject extraInfo;
    public boolean downloadFile;
    public int httpClientType = 1;
    public int recycleCount;
    public long appLevelRequestStart;
    public long beforeAllInterceptors;
    public long requestStart;
    public long responseBack;
    public long completeReadResponse;
    public long requestEnd;
    public long dnsTime = -1;
    public long connectTime = -1;
    public long sslTime = -1;
    public long sendTime = -1;
    public long ttfbMs = -1;
    public long receiveTime = -1;
    public long totalTime = -1;
    public boolean isSocketReused;
    public long sentByteCount;
    public long receivedByteCount;
}
