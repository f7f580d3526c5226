/*
 * Keeps a process-wide, mutable list of frame timestamps and a scale factor.
 */
package com.mimenix.multitrack

object ScaleHolder {
    var frameTimestamps: List<Long> = ArrayList()
    var scale = 1.0
}
