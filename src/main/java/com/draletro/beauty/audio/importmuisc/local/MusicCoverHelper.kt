/*
 * Pulls a track's embedded cover art and caches it as a .jpg file in a cover folder under the host
 * channel path, returning that path or an empty string. A later call for the same path returns the
 * cached file without reading the track again. On Android 11 and above, a non-empty URI is read
 * instead of the raw path.
 */
package com.draletro.beauty.audio.importmuisc.local

import android.media.MediaMetadataRetriever
import android.net.Uri
import com.draletro.beauty.audio.AudioEnvironment
import com.draletro.beauty.audio.AudioLogger
import com.lemon.faceu.common.utils.util.MediaFileUtil
import java.io.File

/**
 * desc :
 * 用于本地音乐封面获取的工具类
 */
class MusicCoverHelper {

    /**
     * Created on first use and then reused, so each call replaces the data source set by the
     * previous call.
     */
    private val metadataRetriever: MediaMetadataRetriever by lazy { MediaMetadataRetriever() }

    /**
     * 获取本地音乐封面
     */
    fun extractCover(musicPath : String, musicUri : String) : String {
        try {
            val dirFile = File(AudioEnvironment.host.channel, "cover")
            dirFile.mkdirs()
            // The cache file is named after a hash of the full path plus the last path segment,
            // so tracks with the same file name in different folders keep separate covers.
            val file = buildCoverFile(dirFile, musicPath)
            AudioLogger.getLogger().i(TAG, "file path: ${file.path}")
            if (file.exists()) {
                return file.path
            }
            // android 11 以上使用uri进行音乐封面获取
            if (MediaFileUtil.isAndroid11OrAbove() && musicUri.isNotEmpty()) {
                metadataRetriever.setDataSource(AudioEnvironment.host.context, Uri.parse(musicUri))
            } else {
                metadataRetriever.setDataSource(musicPath)
            }
            val coverData = metadataRetriever.embeddedPicture
            // Tracks without embedded art write no file, so they are read again on every call.
            if (coverData != null) {
                file.createNewFile()
                file.writeBytes(coverData)
                AudioLogger.getLogger().i(TAG, "get music cover success: ${file.path}")
                return file.path
            }
        } catch (e: Exception) {
            AudioLogger.getLogger().e(TAG, "get music cover fail")
            if (e.message != null) {
                AudioLogger.getLogger().e(TAG, "reason: " + e.message)
            }
        }
        // Reached on any failure or when no art exists; callers get an empty string, never null.
        return ""
    }

    private fun buildCoverFile(dirFile: File, musicPath: String): File {
        return File(dirFile, "${musicPath.hashCode()}_${musicPath.substringAfterLast('/')}.jpg")
    }

    companion object {
        private const val TAG = "LocalMusicCoverHelper"
    }
}
