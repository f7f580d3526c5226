/*
 * One boolean setting, implemented by li and read through lg.
 */
package com.google.android.gms.internal.d;

public interface lf {
    boolean aJt();
}
