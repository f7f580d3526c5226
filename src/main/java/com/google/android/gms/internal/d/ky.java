/*
 * Declares three parameterless methods, each returning a boolean.
 */
package com.google.android.gms.internal.d;

public interface ky {
    boolean aJm();

    boolean aJn();

    boolean aJo();
}
