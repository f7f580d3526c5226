package com.alvalix.ve.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.lm.components.utils.BitmapUtils
import java.io.File
import java.io.FileOutputStream

object ImageUtil {

    /**
     * Writes the picture of srcPath to dstPath as a JPEG turned upright (by its EXIF orientation)
     * and scaled down so that its longer side is at most limit pixels. False when the picture
     * can't be read.
     */
    fun fixImageRotationAndLimit(srcPath: String, dstPath: String, limit: Int): Boolean {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(srcPath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return false
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= limit) sample *= 2
        val decoded = BitmapFactory.decodeFile(srcPath, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return false
        val degrees = BitmapUtils.getExifRotationDegrees(srcPath).coerceAtLeast(0).toFloat()
        val scale = minOf(1f, limit.toFloat() / maxOf(decoded.width, decoded.height))
        val matrix = Matrix().apply {
            postScale(scale, scale)
            postRotate(degrees)
        }
        val upright = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        File(dstPath).parentFile?.mkdirs()
        FileOutputStream(dstPath).use { upright.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return true
    }
}
