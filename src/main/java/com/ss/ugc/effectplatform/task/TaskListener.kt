/*
 * Callbacks that SyncTask forwards its lifecycle events to. Each one receives the reporting task,
 * and progress also carries a numeric id.
 */
package com.ss.ugc.effectplatform.task

import com.ss.ugc.effectplatform.model.ExceptionResult

interface TaskListener<T> {
    fun onStart(syncTask: SyncTask<T>)
    fun onProgress(syncTask: SyncTask<T>, progress: Int, id: Long)
    fun onError(syncTask: SyncTask<T>, exceptionResult: ExceptionResult)
    fun onSuccess(syncTask: SyncTask<T>, result: T?)
    fun onCancel(syncTask: SyncTask<T>)
}
