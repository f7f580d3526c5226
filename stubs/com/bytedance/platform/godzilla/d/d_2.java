/*
 * Stand-in for Godzilla's lifecycle stages the host announces.
 */
package com.bytedance.platform.godzilla.d;

public enum d_2 {
    REGISTER_EXCEPTION
}
