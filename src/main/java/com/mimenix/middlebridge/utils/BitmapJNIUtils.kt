package com.mimenix.middlebridge.utils

/**
 * Native helpers of the video engine bridge for bitmap memory.
 */
object BitmapJNIUtils {

    /** Copies size bytes from the native buffer at ptr. */
    @JvmStatic
    external fun getBitmapRawByteArray(ptr: Long, size: Int): ByteArray
}
