/*
 * Feeds frames to a PushStream and turns aspect-preserving size changes into resize requests. Each
 * writeFrame runs in a coroutine on DeviceLinkClient's dispatcher. When a frame's size changes but
 * its ratio stays the same, the frame is dropped and a resize is sent instead; every other frame
 * is recorded as the last size and pushed.
 */
package com.xt.libcaptureassist.stream

import android.util.Size

import com.lm.components.log.Logger
import com.xt.libcaptureassist.devicelink.DeviceLinkClient

import java.nio.ByteBuffer

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoPushOutput(private val pushStream: PushStream, val maxWidth: Int, val maxHeight: Int)
    : FrameSink {
    /**
     * Size of the previous frame. It is 0 until the first frame, so that frame never triggers a
     * resize.
     */
    var lastWidth = 0
    var lastHeight = 0

    override fun writeFrame(data: ByteBuffer, width: Int, height: Int) {
        GlobalScope.launch(DeviceLinkClient.dispatcher) {
            if (lastWidth != 0
                    && lastHeight != 0
                    && maxWidth != 0
                    && maxHeight != 0
                    && (lastHeight != height || lastWidth != width)) {

                // Cross-multiplied ratio check. For example, last 1280x720 and new 1920x1080 give
                // 720*1920 = 1280*1080 = 1382400; with maxWidth 1280, the target becomes 1280 x
                // (1080*1280/1920) = 1280x720.
                if (lastHeight * width == lastWidth * height) {
                    lastHeight = height
                    lastWidth = width

                    val targetWidth = if (width > maxWidth) {
                        maxWidth
                    } else {
                        width
                    }
                    val targetHeight = height * targetWidth / width
                    val size = Size(targetWidth, targetHeight)

                    pushStream.sendResize(width, height, size.width, size.height)

                    return@launch
                }
            }
            lastHeight = height
            lastWidth = width
            // A size change with a different ratio also reaches here and is pushed with no resize.
            pushStream.pushFrame(data)
            Logger.i("VideoStream", " pushStream, videoOutput, data.size: ${(data.limit() - data.position())}, data.width: $data")
        }
    }

    override fun stop() {
        pushStream.stop()
    }

}
