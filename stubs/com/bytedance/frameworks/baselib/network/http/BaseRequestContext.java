/* Stand-in for the network stack's BaseRequestContext: per-request data a call carries (the address it reached). */
package com.bytedance.frameworks.baselib.network.http;

public class BaseRequestContext {
    public String remoteIp;
}
