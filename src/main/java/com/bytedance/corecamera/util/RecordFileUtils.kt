/*
 * Helpers for recorded media: a channel-based file copy, and a check that a path holds a video
 * with a positive width.
 */
package com.bytedance.corecamera.util

import android.media.MediaMetadataRetriever
import com.bytedance.util.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

object RecordFileUtils {

    fun copyFile(source: File, dest: File) {
        var fcin: FileChannel? = null
        var fcout: FileChannel? = null
        var exception: IOException? = null
        try {
            fcin = FileInputStream(source).channel
            // Opening the output creates or truncates dest before any byte is read, so an empty
            // source still leaves an empty dest.
            fcout = FileOutputStream(dest).channel
            // A 40 MiB step: a 100 MiB file takes three transfers, at positions 0, 40 MiB and 80
            // MiB.
            val copyBuffSize = 40 * 1024 * 1024
            var position = 0L
            while (position < fcin.size()) {  // 先检查，有些可能文件大小为0
                // 直接底层传输
                fcout.transferFrom(fcin, position.toLong(), copyBuffSize.toLong())
                position += copyBuffSize
            }
        } catch (e: IOException) {
            // The error is held so that both channels are closed before it is rethrown; a failure
            // on close replaces any earlier copy error.
            exception = e
        } finally {
            try {
                fcin?.close()
                fcout?.close()
            } catch (e: IOException) {
                exception = e
            }
        }
        if (exception != null) throw exception
    }

    fun isValidVideo(path: String?): Boolean {
        if (path.isNullOrEmpty() || path.isNullOrBlank()) return false
        val mediaMetadataRetriever = MediaMetadataRetriever()
        return try {
            // A missing or unreadable source throws here, and a non-numeric width throws on toInt;
            // both end in the catch and return false.
            mediaMetadataRetriever.setDataSource(path)
            val width =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            Logger.d("RecordFileUtils", "checkIsValidVideo width = $width, height = $height")
            (width?.toInt() ?: 0) > 0
        } catch (e: Exception) {
            Logger.i("RecordFileUtils", "get video info failed")
            false
        } finally {
            // Runs on every path, after the try or catch result has been computed.
            mediaMetadataRetriever.release()
        }
    }

}
