/*
 * Picks one of two native-backed readers by API level and forwards every call to it unchanged.
 * Callers should check isSupported first, because the constructor chooses a backend by API level
 * alone and does not check whether its library loaded.
 */
package com.lm.cam.egl

import android.graphics.Bitmap
import android.os.Build

class EglImageReader : IEglImageReader {
    companion object {
        fun isSupported(): Boolean {
            // Two accepted cases: API 26 and above with the hb library loaded, or API 18 through
            // 25 with the gb library loaded.
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && HBImageReader.isSupported())
                    || (Build.VERSION_CODES.JELLY_BEAN_MR2 <= Build.VERSION.SDK_INT && Build.VERSION_CODES.N_MR1 >= Build.VERSION.SDK_INT && GBImageReader.isSupported())
        }
    }

    // Native reader backend chosen by API level.
    private val imageReader: IEglImageReader = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        HBImageReader()
    } else {
        GBImageReader()
    }

    override fun init(width: Int, height: Int) {
        imageReader.init(width, height)
    }

    override fun destroy() {
        imageReader.destroy()
    }

    override fun getTextureId(): Int {
        return imageReader.getTextureId()
    }

    override fun getFrameBufferId(): Int {
        return imageReader.getFrameBufferId()
    }

    override fun copyBitmap(bitmap: Bitmap): Int {
        return imageReader.copyBitmap(bitmap)
    }

}
