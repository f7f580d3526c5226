/* Stand-in for the network stack's native-kernel loader state (obfuscated name): no kernel loads here. */
package com.bytedance.ttnet;

public final class c_2 {
    private c_2() {
    }

    /** The message of the kernel's failed start; null, as none is started. */
    public static String atS() {
        return null;
    }
}
