/*
 * Provides a track's duration and waveform samples by file path, memoising results in a
 * process-wide map. getMusicFileInfo asks readWaveData for the samples, which sizes its request
 * from readDuration, then reads the duration again and wraps both in a MusicFileInfo. Entries are
 * held by soft references, so the garbage collector may drop them and a later lookup simply
 * recomputes.
 */
package com.draletro.beauty.audio.importmuisc.preview

import android.media.MediaMetadataRetriever

import com.draletro.beauty.audio.AudioEnvironment

import java.lang.ref.SoftReference
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object MusicWaveCache {

    data class MusicFileInfo(
        // 文件时长(毫秒)
        val duration: Int = 0,
        val waveData: FloatArray? = null
    )

    /**
     * Keyed by the path string exactly as passed in; a cleared SoftReference still leaves its key
     * present, which is why the lookup also checks for null.
     */
    private val cache = ConcurrentHashMap<String, SoftReference<MusicFileInfo>>()

    private fun putCache(path: String, musicFileInfo: MusicFileInfo) {
        cache[path] = SoftReference(musicFileInfo)
    }

    private fun readDuration(filePath: String): Int {
        val duration = AudioEnvironment.host.getAudioProcessor().getDuration(filePath)
        if (duration > 0) {
            return duration
        }

        // Reached only when the audio processor reports zero or less; any failure here, including
        // a non-numeric metadata string, ends in 0.
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(filePath)
            val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            return durationStr?.toInt() ?: 0
        } catch (e: Exception) {
            //ignore
        } finally {
            mmr.release()
        }
        return 0
    }

    private fun readWaveData(filePath: String): FloatArray? {
        val duration = readDuration(filePath)
        val perSecWaveCount = MusicWavePreview.getPerSecWaveCount()
        val count = duration / perSecWaveCount

        return AudioEnvironment.host.getAudioProcessor().getWaveData(filePath, count)
    }

    fun getMusicFileInfo(filePath: String, cache: Boolean): MusicFileInfo? {
        if (cache && MusicWaveCache.cache.containsKey(filePath)) {
            val musicFileInfo = MusicWaveCache.cache[filePath]?.get()
            if (musicFileInfo != null) {
                return musicFileInfo
            }
        }

        // A null waveform returns null without caching anything, so the next call retries the
        // read.
        val waveData = readWaveData(filePath) ?: return null
        val duration = readDuration(filePath)

        val musicFileInfo = MusicFileInfo(duration, waveData)
        if (cache) {
            putCache(filePath, musicFileInfo)
        }

        return musicFileInfo
    }
}
