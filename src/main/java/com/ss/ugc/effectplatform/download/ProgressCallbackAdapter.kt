package com.ss.ugc.effectplatform.download

/**
 * ProgressCallbackAdapter 是 ProgressCallback 的适配器
 */
internal class ProgressCallbackAdapter(
    private val listener: ProgressCallback?
) : (Int, Long) -> Unit {
    fun reportProgress(progress: Int, contentLength: Long) {
        listener?.onProgress(progress, contentLength)
    }

    /**
     * Forwards each progress and content-length pair to the listener; when no listener was given,
     * the call does nothing.
     */
    override fun invoke(progress: Int, contentLength: Long) {
        reportProgress(progress, contentLength)
    }

}
