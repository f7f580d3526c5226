/* Stand-in for the network stack's RequestContext (obfuscated name): per-request data handed along with a call. */
package com.bytedance.ttnet.d;

import com.bytedance.frameworks.baselib.network.http.BaseRequestContext;

public class d_2 extends BaseRequestContext {
    /** Index of the request among retries. */
    public int cmo;
    /** Index of the HTTP attempt. */
    public int cmn;
}
