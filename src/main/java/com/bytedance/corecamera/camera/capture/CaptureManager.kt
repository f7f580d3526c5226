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

    /** The camera's own JPEG of the last capture (its EXIF is copied into the saved file). */
    @Volatile
    var jpegData: ByteArray? = null

    /** Extra EXIF entries for the saved file; none unless a capture sets them. */
    @Volatile
    var extraInfo: HashMap<String, String>? = null

    companion object {
        private val instance = CaptureManager()

        @JvmStatic
        fun getInstance(): CaptureManager = instance
    }
}
