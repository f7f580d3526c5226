/* Stand-in for the network kernel's depend manager (obfuscated name): holds the app's depend adapter. */
package org.chromium;

import com.bytedance.ttnet.b.a_2;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private volatile a_2 depend;

    private c_2() {
    }

    public static c_2 dNx() {
        return INSTANCE;
    }

    /** Sets the depend adapter. */
    public void el(a_2 depend) {
        this.depend = depend;
    }

    public a_2 getDepend() {
        return depend;
    }
}
