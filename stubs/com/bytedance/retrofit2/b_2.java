/* Stand-in for the network stack's Call (obfuscated name): one request, run once. */
package com.bytedance.retrofit2;

public interface b_2<T> {
    /** Runs the request on this thread. */
    w<T> akc() throws Exception;

    /** Runs the request on a network thread and hands the outcome to the callback. */
    void a(e<T> callback);

    boolean isCanceled();

    void cancel();
}
