/*
 * One boolean setting, implemented by lj and read through lh.
 */
package com.google.android.gms.internal.d;

public interface lk {
    boolean aJu();
}
