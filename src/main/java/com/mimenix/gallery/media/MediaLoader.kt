package com.mimenix.gallery.media

import android.content.ContentResolver
import android.provider.MediaStore

/**
 * Reads the device's pictures and videos from the media store, newest first. The media type is a
 * mask: its low four bits ask for pictures, [MEDIA_TYPE_VIDEO] for videos.
 */
object MediaLoader {
    const val MEDIA_TYPE_IMAGE = 0xF
    const val MEDIA_TYPE_VIDEO = 0x10

    fun load(resolver: ContentResolver, mediaType: Int): List<MediaItem> {
        val result = mutableListOf<MediaItem>()
        if (mediaType and MEDIA_TYPE_IMAGE != 0) {
            resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.WIDTH,
                    MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DATE_MODIFIED),
                null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    result.add(MediaItem(cursor.getString(0) ?: continue, 0, 0, cursor.getInt(1), cursor.getInt(2)))
                }
            }
        }
        if (mediaType and MEDIA_TYPE_VIDEO != 0) {
            resolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.WIDTH,
                    MediaStore.MediaColumns.HEIGHT, MediaStore.Video.VideoColumns.DURATION),
                null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    result.add(MediaItem(cursor.getString(0) ?: continue, 1, cursor.getLong(3), cursor.getInt(1), cursor.getInt(2)))
                }
            }
        }
        return result
    }
}
