/* Stand-in for the network stack's Collectable (obfuscated name): a call that reports its timing. */
package com.bytedance.retrofit2;

public interface l {
    /** Hands the call's timing to the monitor hook. */
    void doCollect();
}
