package com.draletro.beauty.monitor

import com.draletro.beauty.monitor2.BlockInstrument

/**
 * The app's monitors: the main-thread block monitor that global config can switch off.
 */
object MonitorManager {
    val blockMonitor: BlockInstrument
        get() = BlockInstrument.instance
}
