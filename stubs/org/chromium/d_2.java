/* Stand-in for the network kernel's app-provider manager (obfuscated name): holds the app's depend adapter. */
package org.chromium;

import com.bytedance.ttnet.b.a_2;

public final class d_2 {
    private static final d_2 INSTANCE = new d_2();
    private volatile a_2 adapter;

    private d_2() {
    }

    public static d_2 dNy() {
        return INSTANCE;
    }

    public void setAdapter(a_2 adapter) {
        this.adapter = adapter;
    }

    public a_2 getAdapter() {
        return adapter;
    }
}
