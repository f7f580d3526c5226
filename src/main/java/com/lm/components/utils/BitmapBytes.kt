package com.lm.components.utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/** The bitmap encoded in [format] at [quality] (0-100), e.g. as a JPEG file's bytes. */
fun Bitmap.bitmapToBytes(format: Bitmap.CompressFormat, quality: Int = 100): ByteArray {
    val out = ByteArrayOutputStream()
    compress(format, quality, out)
    return out.toByteArray()
}
