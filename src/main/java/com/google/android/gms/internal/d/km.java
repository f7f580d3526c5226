/*
 * Declares one boolean accessor that the static aJe in kn forwards to.
 */
package com.google.android.gms.internal.d;

public interface km {
    boolean aJe();
}
