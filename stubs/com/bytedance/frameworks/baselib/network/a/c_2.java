/* Stand-in for the network stack's bandwidth sampler for requests (obfuscated name); no kernel measures here. */
package com.bytedance.frameworks.baselib.network.a;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    private c_2() {
    }

    public static c_2 aal() {
        return INSTANCE;
    }

    /** The estimated bandwidth in kbit/s; -1 while nothing was measured. */
    public int aan() {
        return -1;
    }
}
