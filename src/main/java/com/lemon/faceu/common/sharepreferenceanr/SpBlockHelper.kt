/*
 * Swaps the platform QueuedWork pending-finisher queue for a HookedWorkQueue that wraps the
 * original, on Android releases below O only. The queue is read and replaced by reflection, using
 * the class and field names held in the fields. Callers reach the one shared instance through the
 * companion's instance property and then call hookQueuedWork. Any failure while hooking is caught
 * and logged.
 */
package com.lemon.faceu.common.sharepreferenceanr

import android.os.Build
import com.lm.components.log.Logger
import java.util.concurrent.ConcurrentLinkedQueue

internal class SpBlockHelper {

    /**
     * The holder is initialized on the first read of instance, and only then is the single
     * SpBlockHelper created.
     */
    private object SingletonHolder {
        private val helper = SpBlockHelper()

        val instance: SpBlockHelper
            get() = helper
    }

    private val tag: String = "SpBlockHelper"

    @JvmField
    val hookLevel: Int = 1

    private var queuedWorkClassName = "android.app.QueuedWork"

    private var pendingFinishersField = "sPendingWorkFinishers"

    private var workField = "sWork"

    private var handlerField = "sHandler"

    private var finishersField = "sFinishers"

    /**
     * Replaces QueuedWork's pending finisher queue with a wrapping queue.
     */
    private fun hookWorkQueue() {
        try {
            val clazz = Class.forName(queuedWorkClassName)
            val pendingFinishers = clazz.getDeclaredField(pendingFinishersField)
            if (pendingFinishers != null) {
                pendingFinishers.isAccessible = true
                // The static field is read with a null receiver. A value that is not a
                // ConcurrentLinkedQueue throws ClassCastException, which the catch below logs.
                val origin = pendingFinishers.get(null) as ConcurrentLinkedQueue<Runnable>
                pendingFinishers.set(null, HookedWorkQueue(origin))
                Logger.i(tag, "hook WorkQueue success")
            }
        } catch (t: Throwable) {
            Logger.e(tag, "getPendingWorkFinishers", t)
        }
    }

    fun hookQueuedWork() {
        when {
            // On O and above this method does nothing.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
                hookWorkQueue()
            }
        }
    }

    companion object {
        val instance: SpBlockHelper
            get() = SingletonHolder.instance

    }
}
