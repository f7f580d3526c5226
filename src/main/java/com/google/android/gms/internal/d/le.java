/*
 * Declares four boolean settings that lb's static methods forward to.
 */
package com.google.android.gms.internal.d;

public interface le {
    boolean aJp();

    boolean aJq();

    boolean aJr();

    boolean aJs();
}
