/*
 * Static int bit helpers that flip or test one bit through a shifted mask, and invert every bit.
 */
package com.bytedance.corecamera.util;

public class BitOps {
    public static int toggleBit(int value, int pos) {
        int mask = 1 << pos;
        value ^= mask;
        return value;
    }

    public static boolean isBitSet(int value, int pos) {
        int mask = 1 << pos;
        value &= mask;
        return (value != 0);
    }

    public static int invert(int value) {
        // Flipping each of the 32 bits in turn gives the same result as ~value.
        for (int i = 0; i < 32; i++) {
            value = toggleBit(value, i);
        }
        return value;
    }
}
