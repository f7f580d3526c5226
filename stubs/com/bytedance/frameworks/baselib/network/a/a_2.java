/* Stand-in for the network stack's bandwidth sampler for CDN requests (obfuscated name); no kernel measures here. */
package com.bytedance.frameworks.baselib.network.a;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 aaj() {
        return INSTANCE;
    }

    /** The estimated bandwidth in kbit/s; -1 while nothing was measured. */
    public int aan() {
        return -1;
    }
}
