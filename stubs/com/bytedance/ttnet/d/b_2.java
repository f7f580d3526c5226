/* Stand-in for the network stack's request info (obfuscated name), with its request context. */
package com.bytedance.ttnet.d;

import com.bytedance.frameworks.baselib.network.http.BaseHttpRequestInfo;

public class b_2 extends BaseHttpRequestInfo<d_2> {
}
