/*
 * Contract for reporting, with a description, that a code path was reached.
 */
package com.bytedance.corecamera.util

interface EnsureReporter {

    fun ensureNotReachHere(desc : String)

}
