/*
 * Mutable holder for one capture's cost, bitmap, JPEG and raw frame data, plus its observers.
 * Equality and copy cover only constructor fields, so jpegData and listeners are ignored by equals
 * and not carried over by copy.
 */
package com.bytedance.corecamera.capture

import android.graphics.Bitmap
import java.nio.Buffer

data class TakePictureResultInfo(
    var takePictureCost: Long = 0L,
    //algorithm info
    private var faceScale: Float = 0F,
    //bitmap info
    var bitmap: Bitmap? = null,
    var bitmapWidth: Int = 0,
    var bitmapHeight: Int = 0,
    private var bitmapRotation: Int = 0,
    private var bitmapFaceCount: Int = 0,
    private var bitmapElapsedTime: Long = 0,
    //frame info
    var frameData: Buffer? = null,
    var frameFormat: Int = 0,
    var frameWidth: Int = 0,
    var frameHeight: Int = 0,
    var frameRotation: Int = 0,
    var frameHasMirror: Boolean = false,
) {
    var jpegData: ByteArray? = null

    private val listeners = mutableListOf<PictureResultObserver>()

    companion object

    fun notifyListeners() {
        // Locks on this info, so concurrent calls notify one after another, and each observer gets
        // this same mutable object.
        synchronized(this) {
            for (l in listeners) {
                l.onPictureResult(this)
            }
        }
    }

}
