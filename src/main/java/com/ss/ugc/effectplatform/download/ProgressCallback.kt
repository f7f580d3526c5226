package com.ss.ugc.effectplatform.download

/**
 * Told of a download's progress (percent) and the content's length.
 */
interface ProgressCallback {
    fun onProgress(progress: Int, contentLength: Long)
}
