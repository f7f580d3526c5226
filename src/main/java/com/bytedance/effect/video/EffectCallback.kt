/*
 * Receives Float progress updates and a completion signal from the editing engine.
 */
package com.bytedance.effect.video

interface EffectCallback {
    fun onFinished()
    fun onProgress(progress: Float)
}
