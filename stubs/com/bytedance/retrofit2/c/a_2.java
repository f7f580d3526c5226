/*
 * Stand-in for the network stack's request interceptor (obfuscated name): sees each request of the
 * clients it is added to, may change it, and hands it on down the chain (OkHttpCall runs the chain).
 */
package com.bytedance.retrofit2.c;

import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.w;

public interface a_2 {
    w<?> intercept(a_3 chain) throws Exception;

    /** The chain an interceptor runs in. */
    interface a_3 {
        /** The request as it reaches this interceptor. */
        Request alc();

        /** Hands the request on to the next interceptor, or sends it; the response comes back. */
        w<?> e(Request request) throws Exception;
    }
}
