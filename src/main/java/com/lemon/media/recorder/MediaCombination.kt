/*
 * Muxes the packets of several encoders into one MPEG-4 file on a background thread. mux polls
 * until every encoder reports a format, adds one track per encoder in list order, then pulls
 * packets until stopped. stop sets the volatile flag and joins the thread, and the callback runs
 * at the end with null or the exception that ended muxing.
 */
package com.lemon.media.recorder

import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Build
import androidx.annotation.RequiresApi

import com.lemon.media.encoder.IEncoder

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class MediaCombination(private val path: String, private val encoders: List<IEncoder>, private val block: (Exception?) -> Unit) {

    @Volatile
    private var stopped = false
    private val thread =
        Thread(Runnable {
            var muxer: MediaMuxer? = null
            var exception: Exception? = null
            try {
                muxer = MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                mux(muxer)
            } catch (e: Exception) {
                exception = e
            } finally {
                try {
                    // The muxer's stop throws if it never started, so that failure is swallowed to
                    // still release and report.
                    muxer?.stop()
                } catch (ignore: Exception) {
                }
                muxer?.release()
                block(exception)
            }

        }, "muxer")

    fun start() {
        stopped = false
        thread.start()
    }

    fun stop() {
        stopped = true
        thread.join()
    }

    private fun mux(muxer: MediaMuxer) {
        // wait until every encoder has reported its output format
        val formats = ArrayList<MediaFormat>()
        // Busy-polls with no pause; the list is rebuilt each pass, so its order matches encoders
        // once all have reported.
        while (!stopped && formats.size != encoders.size) {
            formats.clear()
            encoders.asSequence().mapNotNull { it.getFormat() }.toCollection(formats)
        }
        val tracks = ArrayList<Int>()
        if (!stopped) {
            // Track i belongs to encoders[i], which the write loop relies on.
            formats.map { muxer.addTrack(it) }.toCollection(tracks)
            muxer.start()
        }
        while (!stopped) {
            for (index in encoders.withIndex()) {
                val i = index.index
                index.value.getPacket { buffer, _, info ->
                    muxer.writeSampleData(tracks[i], buffer, info)
                }
            }
        }
    }
}
