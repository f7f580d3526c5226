/* Stand-in for the network stack's request-info holder (obfuscated name). */
package com.bytedance.retrofit2;

public interface m {
    /** The call's request info (a com.bytedance.ttnet.d.b_2). */
    Object getRequestInfo();
}
