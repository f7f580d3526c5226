package com.mimenix.middlebridge.swig

import com.mimenix.middlebridge.utils.BitmapJNIUtils

private val NULL_POINTER: SWIGTYPE_p_void = SWIGTYPE_p_void()

// Reads width * height * 4 bytes (RGBA) from the native buffer.
fun SWIGTYPE_p_unsigned_char.getBitmapRawByteArray(width: Int,height: Int): ByteArray {
    // Byte count is width * height * 4, for example 2 * 3 * 4 = 24; large sizes can overflow Int.
    return BitmapJNIUtils.getBitmapRawByteArray(
        SWIGTYPE_p_unsigned_char.getCPtr(this), width * height * 4
    )
}
