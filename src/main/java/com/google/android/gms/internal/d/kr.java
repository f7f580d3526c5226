/*
 * Declares one boolean accessor, implemented by kq and reached through ko.
 */
package com.google.android.gms.internal.d;

public interface kr {
    boolean aJf();
}
