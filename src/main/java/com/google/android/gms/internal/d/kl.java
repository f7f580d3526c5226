/*
 * Declares one boolean accessor, implemented by kk and reached through ki.
 */
package com.google.android.gms.internal.d;

public interface kl {
    boolean aJd();
}
