/*
 * Wraps a callback-based download in a suspending call. The coroutine suspends until the download
 * listener reports success or failure, then returns true or false. Progress events never resume
 * it.
 */
package com.draletro.beauty.libdrafteditor.util

import com.lemon.faceu.common.download2.DownloadListener2
import com.lemon.faceu.common.download2.DownloadManager2
import com.draletro.beauty.libdrafteditor.util.coroutine.safeResume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

object ResourceDownloader {
    suspend fun downloadResource(url: String, savePath: String, fileName: String): Boolean {
        // The listener holds the continuation itself, so the caller resumes on whatever thread
        // fires the callback. No cancellation handler is registered here, so cancelling the caller
        // does not reach DownloadManager2.
        return suspendCancellableCoroutine { continuation ->
            DownloadManager2.getInstance()
                .download(url, savePath, fileName, null, mutableMapOf(), false,
                    DownloadCallback(continuation)
                )
        }
    }

    /**
     * Resumes the waiting coroutine exactly once per outcome through safeResume; progress
     * updates are ignored.
     */
    private class DownloadCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : DownloadListener2 {
        override fun onProgress(progress: Float) = Unit

        override fun onDownloadSuccess(url: String, path: String) {
            continuation.safeResume(true)
        }

        override fun onDownloadFailed(url: String) {
            continuation.safeResume(false)
        }
    }
}
