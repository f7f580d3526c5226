package com.lemon.brush.file

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import com.lemon.brush.BrushMsgCallbackHolder
import java.io.File

/**
 * Builds the graffiti cover: the source photo with the painted layer drawn over it.
 */
class BrushBitmapUtils private constructor() {

    /**
     * [layerPath] is the painted layer the engine saved as PNG. The layer is stretched over the
     * whole photo; photos not taken with the beauty camera also get the host's watermark in the
     * bottom-right corner. The cover is saved as "<layerPath>.jpg" through the host's bitmap
     * saver. Returns the cover's path, or null when the layer can't be read or the save fails.
     */
    fun composeCover(photo: Bitmap, layerPath: String, isBeautyImage: Boolean): String? {
        val layer = BitmapFactory.decodeFile(layerPath) ?: return null
        val cover = photo.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(cover)
        canvas.drawBitmap(layer, null, Rect(0, 0, cover.width, cover.height), null)
        val editor = BrushMsgCallbackHolder.getBrushMsgCallback()
        if (!isBeautyImage) {
            val watermark = editor.getBitmap()
            canvas.drawBitmap(
                watermark,
                (cover.width - watermark.width).toFloat(),
                (cover.height - watermark.height).toFloat(),
                null
            )
        }
        val coverFile = File("$layerPath.jpg")
        return if (editor.saveBitmap(cover, coverFile, Bitmap.CompressFormat.JPEG)) coverFile.absolutePath else null
    }

    companion object {
        val instance: BrushBitmapUtils by lazy { BrushBitmapUtils() }
    }
}
