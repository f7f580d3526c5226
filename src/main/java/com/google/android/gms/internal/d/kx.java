/*
 * Declares two boolean accessors that the static methods of ku forward to.
 */
package com.google.android.gms.internal.d;

public interface kx {
    boolean aJk();

    boolean aJl();
}
