/*
 * Base for tasks that report lifecycle events to one TaskListener. Each notify method forwards to
 * the listener held in a ValueHolder and does nothing while none is set, and setListener replaces
 * any earlier listener. The execute body is empty, so subclasses supply the actual work.
 */
package com.ss.ugc.effectplatform.task

import com.ss.ugc.effectplatform.model.ExceptionResult
import foundation.common.threading.ValueHolder

open class SyncTask<T> {
    private var listener = ValueHolder<TaskListener<T>?>(null)

    private var mCanceled = false

    val isCanceled: Boolean
        get() = mCanceled

    fun notifyStart(syncTask: SyncTask<T>) {
        listener.get()?.onStart(syncTask)
    }

    /**
     * Open, unlike notifyStart and notifyCancel, so subclasses can change how progress, error and
     * success are reported.
     */
    open fun notifyProgress(syncTask: SyncTask<T>, progress: Int, id: Long) {
        listener.get()?.onProgress(syncTask, progress, id)
    }

    open fun notifyError(syncTask: SyncTask<T>, e: ExceptionResult) {
        listener.get()?.onError(syncTask, e)
    }

    open fun notifySuccess(syncTask: SyncTask<T>, result: T?) {
        listener.get()?.onSuccess(syncTask, result)
    }

    fun notifyCancel(syncTask: SyncTask<T>) {
        listener.get()?.onCancel(syncTask)
    }

    fun setListener(listener: TaskListener<T>) {
        this.listener.set(listener)
    }

    open fun execute() {

    }
}
