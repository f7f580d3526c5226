/*
 * Lifecycle shared by both readers: call init first, then the getters and copyBitmap, then
 * destroy.
 */
package com.lm.cam.egl

import android.graphics.Bitmap

interface IEglImageReader {
    fun init(width: Int, height: Int)
    fun destroy()
    fun getTextureId(): Int
    fun getFrameBufferId(): Int
    fun copyBitmap(bitmap: Bitmap): Int
}
