package com.bytedance.corecamera.camera.capture

import android.graphics.Bitmap

/**
 * Holds the picture the last capture composed until the page that edits or saves it takes it.
 */
class CaptureManager private constructor() {

    @Volatile
    private var pictureResult: Bitmap? = null

    fun setPictureResult(bitmap: Bitmap?) {
        pictureResult = bitmap
    }

    fun getPictureResult(): Bitmap? = pictureResult

    companion object {
        private val instance = CaptureManager()

        @JvmStatic
        fun getInstance(): CaptureManager = instance
    }
}
