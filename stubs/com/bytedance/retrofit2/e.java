/* Stand-in for the network stack's Callback (obfuscated name) of an enqueued call. */
package com.bytedance.retrofit2;

public interface e<T> {
    /** The call failed. */
    void a(b_2<T> call, Throwable t);

    /** The call got a response. */
    void b(b_2<T> call, w<T> response);
}
