/*
 * Callbacks through which a download reports its progress, completion or failure.
 */
package com.ss.ugc.effectplatform.task.pipeline

interface DownloadListener {
    fun onProgress(progress: Int, total: Long)
    fun onSuccess()

    fun onError(exception: java.lang.Exception)
}
