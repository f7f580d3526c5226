/*
 * Argument checks that throw IllegalArgumentException with the given message; checkNotNull returns
 * its argument so it can be used inline.
 */
package com.bytedance.platform.reflect;

public final class Preconditions {

    public static <T> T checkNotNull(final T obj, final String msg) {
        if (obj == null) {
            throw new IllegalArgumentException(msg);
        }

        return obj;
    }

    public static void checkTrue(final boolean bool, final String msg) {
        if (!bool) {
            throw new IllegalArgumentException(msg);
        }
    }
}
