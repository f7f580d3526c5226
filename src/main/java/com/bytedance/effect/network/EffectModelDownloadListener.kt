package com.bytedance.effect.network

/**
 * Failures come with the throwable rather than a message.
 */
interface EffectModelDownloadListener {
    fun onSuccess(effectId: String, unzipPath: String)
    fun onFail(effectId: String, exception: Throwable)
    fun onStart(effectId: String)
}
