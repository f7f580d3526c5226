/*
 * Callback contract that receives an integer level when disk space runs low.
 */
package com.lm.components.disk

interface IDiskRecycleCallback {
    fun onLowDisk(level: Int)

    companion object
}
