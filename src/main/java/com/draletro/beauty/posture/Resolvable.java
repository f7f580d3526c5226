/*
 * Copy contract; PostureCategory and PostureItem each return a copy of their own type.
 */
package com.draletro.beauty.posture;

public interface Resolvable<T> {

    T copy();

}
