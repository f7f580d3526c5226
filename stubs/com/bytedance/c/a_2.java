/*
 * Stand-in for the analytics SDK's common-parameter level (obfuscated name): L0 adds every common
 * parameter, L1 only the basic ones.
 */
package com.bytedance.c;

public enum a_2 {
    L0, L1
}
