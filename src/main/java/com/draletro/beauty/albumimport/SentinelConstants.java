/*
 * Holds one public, non-final static long, which the static block sets to -413. Any code can
 * reassign it.
 */
package com.draletro.beauty.albumimport;

public class SentinelConstants {
    static {
        DEFAULT_SENTINEL = -413;
    }
    // 用来表示默认值
    static public long DEFAULT_SENTINEL ;
}
