/* Stand-in for the network stack's app config (obfuscated name): no native kernel (cronet) runs here. */
package com.bytedance.ttnet.a;

import android.content.Context;

public final class a_2 {
    private static volatile a_2 instance;

    private a_2() {
    }

    public static a_2 cx(Context context) {
        if (instance == null) {
            synchronized (a_2.class) {
                if (instance == null) {
                    instance = new a_2();
                }
            }
        }
        return instance;
    }

    /** Whether the native kernel is on. */
    public boolean atV() {
        return false;
    }
}
