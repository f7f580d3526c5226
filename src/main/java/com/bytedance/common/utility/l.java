package com.bytedance.common.utility;

/**
 * String helpers of the common utility library (obfuscated name).
 */
public final class l {
    private l() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
