/*
 * Reads a video file's frame rate with MediaExtractor and returns KEY_FRAME_RATE from the first
 * video track that declares it. It returns -1 when no track declares it or when any step throws.
 */
package com.bytedance.corecamera.util

import android.media.MediaExtractor
import android.media.MediaFormat

object VideoFrameRateReader {
    //此处是使用原生扩展器来获取视频的帧率
    fun getVideoFrameRate(videoFilePath: String): Int {
        var videoFormat : MediaFormat? = null
        val videoExtractor = MediaExtractor()
        try {
            videoExtractor.setDataSource(videoFilePath)
            var i = 0
            while (i <= videoExtractor.trackCount) {
                videoFormat = videoExtractor.getTrackFormat(i)
                val mine = videoFormat.getString(MediaFormat.KEY_MIME)
                // Tracks whose MIME type is not video/, and video tracks without the frame-rate
                // key, are skipped.
                if (mine != null && mine.startsWith("video/")){
                    if (videoFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        return videoFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
                    }
                }
                i++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on every exit, including the early return, so the extractor is released each
            // time.
            videoExtractor.release()
        }
        return -1
    }

    /**
     * 视频帧率，读不到时为 -1
     */
    fun readFps(videoFilePath: String): Int = getVideoFrameRate(videoFilePath)
}
