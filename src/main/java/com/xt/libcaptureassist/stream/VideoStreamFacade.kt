/*
 * Entry point for starting a video push or a pull stream. startVideoPush builds a fresh
 * PushStream, runs init and then start, and wraps it in a VideoPushOutput that callers feed frames
 * to. resizePush forwards to whichever PushStream was created last. startPull creates and starts a
 * ScreenStreamer for the given address and surface, and returns it wrapped in a PullStreamHandle.
 */
package com.xt.libcaptureassist.stream

import android.content.Context
import android.view.Surface

import com.lm.components.log.Logger
import com.xt.libcaptureassist.stream.sender.SocketSender

object VideoStreamFacade {
    /**
     * Replaced on every startVideoPush. Because it is lateinit, calling resizePush before the
     * first startVideoPush throws.
     */
    private lateinit var pushStream: PushStream
    private lateinit var screenStreamer: ScreenStreamer

    fun startVideoPush(
            context: Context,
            sourceWidth: Int,
            sourceHeight: Int,
            width: Int,
            height: Int,
            maxWidth: Int,
            maxHeight: Int,
            colorFormat: Int,
            encoderType: Int,
            streamPortCallback: SocketSender.PortListener): FrameSink {
        // A new instance on each call, so each push gets its own encode thread and encoder.
        pushStream = PushStream()

        Logger.i("VideoStreamFacade", "videoPush, sourceWidth: $sourceWidth, sourceHeight: $sourceHeight, width: $width, height: $height")

        pushStream.init(
                context.applicationContext,
                sourceWidth,
                sourceHeight,
                width,
                height,
                colorFormat,
                encoderType,
                streamPortCallback)
        pushStream.start()

        return VideoPushOutput(pushStream, maxWidth, maxHeight)
    }

    fun resizePush(
            srcWidth: Int,
            srcHeight: Int,
            dstWidth: Int,
            dstHeight: Int
    ) {
        Logger.d("VideoStreamFacade", "videoRePush")
        pushStream.sendResize(srcWidth, srcHeight, dstWidth, dstHeight)
    }

    interface PullStreamCallback {
        fun onVideoDataTimeout()

        fun onVideoResume()
    }

    fun startPull(ip: String, port: Int, surface: Surface, callback: PullStreamCallback?) : StreamHandle {
        screenStreamer = ScreenStreamer(surface, ip, port)
        screenStreamer.startStreaming(callback)
        return PullStreamHandle(screenStreamer)
    }



    /**
     * Has no members; callers only hold it as an opaque handle.
     */
    interface StreamHandle
}
