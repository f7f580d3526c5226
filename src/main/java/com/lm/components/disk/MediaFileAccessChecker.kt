/*
 * Singleton object exposing one no-argument entry point, hookIOStream, for media I/O.
 */
package com.lm.components.disk

object MediaFileAccessChecker {

    fun hookIOStream() {
    }

}
