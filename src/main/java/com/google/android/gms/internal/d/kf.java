/*
 * Contract for reading the five typed test flag values that ke supplies.
 */
package com.google.android.gms.internal.d;

public interface kf {
    boolean aIX();

    double aIY();

    long aIZ();

    long aJa();

    String aJb();
}
