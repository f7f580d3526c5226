/*
 * Holds one shared zero-length String array that callers can reuse instead of allocating their
 * own.
 */
package com.draletro.beauty;

public final class StringArrays {
    public static final String[] EMPTY_STRINGS = new String[0];
}
