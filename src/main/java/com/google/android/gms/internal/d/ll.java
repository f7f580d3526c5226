/*
 * Declares one boolean setting accessor, aJv, taking no arguments.
 */
package com.google.android.gms.internal.d;

public interface ll {
    boolean aJv();
}
