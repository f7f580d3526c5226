/*
 * Runs on the push stream's encode thread to turn one captured YUV frame into the layout the
 * encoder's color format expects, then hands it to the encoder. A color format of 0 on the
 * PushStream falls back to VideoEncoderUtils. Three formats are rearranged by
 * PushStream.transformFrame into the shared convertedBuffer, the packed planar format is copied
 * unchanged, and any other format drops the frame. Only a successful frame cancels queued work and
 * is encoded.
 */
package com.xt.libcaptureassist.stream

import android.media.MediaCodecInfo

import com.lemon.faceu.common.utils.VideoEncoderUtils
import com.lm.components.log.Logger
import com.xt.libcaptureassist.stream.sender.StreamEncoder

import java.nio.ByteBuffer

internal class EncodeTask(
        private val encoder: StreamEncoder,
        private val pushStream: PushStream,
        private val buffer: ByteBuffer
) : Runnable {
    override fun run() {
        var transRet = true
        val colorFormat =
                if (pushStream.mColorFormat == 0) {
                    VideoEncoderUtils.instance.colorFormat
                } else {
                    pushStream.mColorFormat
                }

        // SemiPlanar maps to the NV21 interleave, Planar to the I420 plane swap, and
        // PackedSemiPlanar to the NV12 interleave.
        when(colorFormat) {
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar -> {
                transRet = pushStream.transformFrame(buffer, false, true)
            }

            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar -> {
                transRet = pushStream.transformFrame(buffer, true, false)
            }

            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar -> {
                transRet = pushStream.transformFrame(buffer, false, false)
            }

            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar -> {
                // Copies the remaining bytes unchanged into a newly allocated array, with no check
                // against the frame dimensions.
                val dataSize = buffer.limit() - buffer.position()
                pushStream.convertedBuffer = ByteArray(dataSize)
                buffer.get(pushStream.convertedBuffer!!, 0, buffer.limit() - buffer.position())
            }
            else -> {
                Logger.i("PushStream", "unsupport format!!")
                transRet = false
            }
        }
        Logger.i("PushStream", " colorFormat: " + VideoEncoderUtils.instance.colorFormat)
        Logger.i("VideoStream", " encodeHandler.post transRet: $transRet")
        if (transRet) {
            // This runs right before encoding, so frames queued while this one was being converted
            // are discarded rather than encoded late.
            pushStream.cancelPendingFrames()
            encoder.encodeFrame(pushStream.convertedBuffer)
        }
    }
}
