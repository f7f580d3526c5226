/*
 * Holds the block monitor's settings in a lazily created singleton: the sample interval and the
 * block threshold, both in milliseconds.
 */
package com.draletro.beauty.monitor2

class MonitorConfig private constructor() {

    val stackKey = "block_stack"
    var sampleIntervalMs: Long = 1000
    var blockThresholdMs: Long = 3000


    companion object {
        val instance: MonitorConfig
            get() = InstanceHolder.instance
    }

    private object InstanceHolder {
        val instance = MonitorConfig()
    }

}
