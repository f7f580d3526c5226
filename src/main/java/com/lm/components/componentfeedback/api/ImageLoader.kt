package com.lm.components.componentfeedback.api

import android.graphics.Bitmap

/**
 * Loads the images attached to feedback.
 */
interface ImageLoader {
    fun loadImage(url: String, callback: LoadCallback)

    interface LoadCallback {
        fun onLoaded(bitmap: Bitmap)
    }
}
