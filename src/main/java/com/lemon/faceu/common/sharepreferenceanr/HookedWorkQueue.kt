package com.lemon.faceu.common.sharepreferenceanr

import com.lm.components.log.Logger
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Stands in for QueuedWork's pending finisher queue below API 26: keeps what the platform had
 * queued, and on poll, where the platform would make a pausing activity wait, reports the
 * changes and hands out no work.
 */
internal class HookedWorkQueue(origin: ConcurrentLinkedQueue<Runnable>) : ConcurrentLinkedQueue<Runnable>(origin) {

    override fun poll(): Runnable? {
        Logger.d("SpBlockHelper", "skip waitToFinish, size:$size")
        SpFactory.reportChanges(true)
        return null
    }
}
