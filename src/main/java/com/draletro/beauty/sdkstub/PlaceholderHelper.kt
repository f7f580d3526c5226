/*
 * Holds a single prepare call whose body does nothing when invoked.
 */
package com.draletro.beauty.sdkstub

object PlaceholderHelper {
    fun prepare() {}
}
