package com.draletro.beauty.libdrafteditor.util

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import com.lm.components.utils.BitmapUtils
import java.io.File

/**
 * Reads a material's size: a picture's from its bounds (turned by its EXIF rotation), a clip's
 * from its metadata (turned by its rotation) with whether it has an audio track. A file that is
 * neither gives 0 x 0.
 */
object ImageSizeLoader {

    fun load(file: File): ImageSize {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            val rotation = BitmapUtils.getExifRotationDegrees(file.absolutePath)
            return if (rotation % 180 == 0) ImageSize(bounds.outWidth, bounds.outHeight)
            else ImageSize(bounds.outHeight, bounds.outWidth)
        }
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            val rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toIntOrNull() ?: 0
            val audio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) == "yes"
            if (rotation % 180 == 0) ImageSize(width, height, audio) else ImageSize(height, width, audio)
        } catch (e: Exception) {
            ImageSize(0, 0)
        } finally {
            retriever.release()
        }
    }
}
