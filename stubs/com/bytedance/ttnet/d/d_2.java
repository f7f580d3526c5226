/* Stand-in for the network stack's RequestContext (obfuscated name): per-request data handed along with a call. */
package com.bytedance.ttnet.d;

public class d_2 {
    public String remoteIp;
    /** Index of the request among retries. */
    public int cmo;
    /** Index of the HTTP attempt. */
    public int cmn;
}
