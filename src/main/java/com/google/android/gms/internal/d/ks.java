/*
 * Declares four boolean accessors that the static methods of kt forward to.
 */
package com.google.android.gms.internal.d;

public interface ks {
    boolean aJg();

    boolean aJh();

    boolean aJi();

    boolean aJj();
}
