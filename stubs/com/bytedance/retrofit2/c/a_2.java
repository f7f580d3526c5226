/*
 * Stand-in for the network stack's request interceptor (obfuscated name). No network stack runs
 * here yet; the interface stands for the interceptors the app hands its clients.
 */
package com.bytedance.retrofit2.c;

public interface a_2 {
    /** The chain an interceptor runs in. */
    interface a_3 {
    }
}
