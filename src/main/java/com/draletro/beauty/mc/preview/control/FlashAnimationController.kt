package com.draletro.beauty.mc.preview.control

import android.os.Handler
import android.os.Looper
import com.draletro.beauty.mc.preview.feature.EffectActionCallback

/**
 * Runs the flash that comes before a long-video record of a given type and tells the callback
 * when it is over, on the main thread. A pause of the preview drops a flash that has not ended.
 */
class FlashAnimationController {

    private val handler = Handler(Looper.getMainLooper())

    private var pendingEnd: Runnable? = null

    fun playAnimation(type: Int, callback: EffectActionCallback.EffectActionEndCallback) {
        onPreviewPause()
        val end = Runnable {
            pendingEnd = null
            callback.end()
        }
        pendingEnd = end
        handler.postDelayed(end, FLASH_DURATION_MS)
    }

    fun onPreviewPause() {
        pendingEnd?.let { handler.removeCallbacks(it) }
        pendingEnd = null
    }

    companion object {
        /** The length of R.anim.photo_capture_flash_anim, the capture flash. */
        private const val FLASH_DURATION_MS = 300L
    }
}
