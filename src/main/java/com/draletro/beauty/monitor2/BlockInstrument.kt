/*
 * Keeps one lazily created instance behind instance; stop removes the main looper's
 * message-logging printer only while the logging flag is set, and clears the flag.
 */
package com.draletro.beauty.monitor2

import android.os.Looper

class BlockInstrument private constructor(){
    companion object{
        private const val TAG = "BlockInstrument"
        val instance: BlockInstrument
            get() = InstanceHolder.monitor
    }

    private object InstanceHolder{
        val monitor = BlockInstrument()
    }

    private val blockCore: BlockCore = BlockCore.instance
    private var loggingEnabled = false

    fun stop(){
        if (loggingEnabled) {
            loggingEnabled = false
            Looper.getMainLooper().setMessageLogging(null)
        }
    }
}
