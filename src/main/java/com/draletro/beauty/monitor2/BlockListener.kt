/*
 * Callback given a block's elapsed-realtime and thread-time start and end stamps.
 */
package com.draletro.beauty.monitor2

interface BlockListener {
    fun onBlock(startTime: Long, endTime: Long, startThreadTime : Long, endThreadTime: Long)
}
