/*
 * Declares one boolean accessor, implemented by kj and reached through kh.
 */
package com.google.android.gms.internal.d;

public interface kg {
    boolean aJc();
}
