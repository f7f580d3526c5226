package com.lemon.faceu.common.sharepreferenceanr

import com.lm.components.log.Logger
import java.util.LinkedList
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Puts SpFactory's own collections in place of the platform QueuedWork's lists of pending
 * SharedPreferences writes, keeping what is already queued in them.
 */
internal object SpHookUtil {
    private const val TAG = "SpHookUtil"
    private const val QUEUED_WORK = "android.app.QueuedWork"

    /** API 26 and above: QueuedWork.sFinishers. */
    fun hookQueueWork(list: LinkedList<Any>): Boolean = replace("sFinishers", list)

    /** Below API 26: QueuedWork.sPendingWorkFinishers. */
    fun hookPendingWork(queue: ConcurrentLinkedQueue<Any>): Boolean = replace("sPendingWorkFinishers", queue)

    private fun replace(fieldName: String, replacement: MutableCollection<Any>): Boolean {
        return try {
            val field = Class.forName(QUEUED_WORK).getDeclaredField(fieldName)
            field.isAccessible = true
            (field.get(null) as? Collection<*>)?.filterNotNull()?.let { replacement.addAll(it) }
            field.set(null, replacement)
            Logger.i(TAG, "hook $fieldName success")
            true
        } catch (t: Throwable) {
            Logger.e(TAG, "hook $fieldName failed", t)
            false
        }
    }
}
