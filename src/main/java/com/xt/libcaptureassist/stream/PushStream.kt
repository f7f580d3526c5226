/*
 * Owns one video push session: a HandlerThread named decode_thread that runs frame conversion and
 * resize requests one at a time, and a StreamEncoder created by start. pushFrame posts each frame
 * as an EncodeTask on that thread. The task calls transformFrame to copy the frame into rawBuffer
 * and rearrange its chroma into convertedBuffer. Resize requests arrive as what-1 messages that
 * update the size fields on the same thread, then resize the encoder. init must run before start,
 * pushFrame or sendResize, and stop ends both the encoder and the thread.
 */
package com.xt.libcaptureassist.stream

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log

import com.draletro.beauty.filehook.LogTextFormatter
import com.lm.components.log.Logger
import com.xt.libcaptureassist.stream.sender.SocketSender
import com.xt.libcaptureassist.stream.sender.StreamEncoder

import java.nio.ByteBuffer

import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

class PushStream {
    /**
     * Source frame size. transformFrame accepts only frames of exactly width*height*3/2 bytes, and
     * the resize handler rewrites these values on the encode thread.
     */
    var mSrcVideoWidth = 0
    var mSrcVideoHeight = 0
    /**
     * Encoder output size, passed to startWithSize and resize.
     */
    var mDstW = 0
    var mDstH = 0
    /**
     * Set by init; 0 makes EncodeTask use VideoEncoderUtils' format instead.
     */
    var mColorFormat = 0

    private var started: Boolean = false

    private lateinit var encodeHandler: Handler
    private lateinit var encodeHandlerThread: HandlerThread
    private var mContext: Context? = null

    /**
     * Frame copied out of the ByteBuffer. It is reallocated together with convertedBuffer whenever
     * the incoming byte count changes.
     */
    private var rawBuffer: ByteArray? = null
    // Frame data rearranged according to mColorFormat, handed to the encoder
    var convertedBuffer: ByteArray? = null
    private var streamPortCallback: SocketSender.PortListener? = null
    private var streamEncoder: StreamEncoder? = null
    private var encoderType: Int = 0

    // Interleaves the planar U and V planes into one chroma plane, U first
    private fun rearrangeToNv21(src: ByteArray, dst: ByteArray, width: Int, height: Int) {
        // For width 4 and height 2 (ySize 8, each chroma plane 2 bytes), the even slots dst[8] and
        // dst[10] take src[8] and src[9] from the first chroma plane, and the odd slots dst[9] and
        // dst[11] take src[10] and src[11] from the second.
        val ySize = width * height
        System.arraycopy(src, 0, dst, 0, ySize)

        for (i in 0 until ySize / 2 step 2) {
            dst[ySize + i] = src[ySize + i / 2]
        }

        for (i in 0 until ySize / 2 step 2) {
            dst[ySize + i + 1] = src[ySize + ySize / 4 + i / 2]
        }
    }

    // Swaps the two chroma planes
    private fun rearrangeToI420(src: ByteArray, dst: ByteArray, width: Int, height: Int) {
        // Each chroma plane is ySize/4 bytes, so the first source plane lands after ySize +
        // ySize/4 and the second lands right after Y.
        val ySize = width * height
        System.arraycopy(src, 0, dst, 0, ySize)

        for (i in 0 until ySize / 4 step 1) {
            dst[ySize + i] = src[ySize + ySize / 4 + i]
        }
        for (i in 0 until ySize / 4 step 1) {
            dst[ySize + ySize / 4 + i] = src[ySize + i]
        }
    }

    // Interleaves the planar U and V planes into one chroma plane, V first
    private fun rearrangeToNv12(src: ByteArray, dst: ByteArray, width: Int, height: Int) {
        // This is the mirror of rearrangeToNv21: the first chroma plane goes to the odd slots and
        // the second goes to the even ones.
        val ySize = width * height
        System.arraycopy(src, 0, dst, 0, ySize)

        for (i in 0 until ySize / 2 step 2) {
            dst[ySize + i + 1] = src[ySize + i / 2]
        }

        for (i in 0 until ySize / 2 step 2) {
            dst[ySize + i] = src[ySize + ySize / 4 + i / 2]
        }
    }

    fun init(context: Context,
             sourceWidth: Int,
             sourceHeight: Int,
             width: Int,
             height: Int,
             colorFormat: Int,
             encoderType: Int,
             streamPortCallback: SocketSender.PortListener) {
        mContext = context
        mSrcVideoWidth = sourceWidth
        mSrcVideoHeight = sourceHeight
        mDstW = width
        mDstH = height
        mColorFormat = colorFormat
        this.encoderType = encoderType

        // The thread must be started before its looper is read to build the Handler.
        encodeHandlerThread = HandlerThread("decode_thread")
        encodeHandlerThread.start()

        encodeHandler = Handler(encodeHandlerThread.looper,
                object : Handler.Callback {
                    override fun handleMessage(msg: Message): Boolean {
                        // Only what 1 (resize) is handled here; posted EncodeTasks run as message
                        // callbacks and never reach this callback.
                        return when (msg.what) {
                            1 -> {
                                val sizeMsg = msg.obj as SizeMsg
                                // This runs on the encode thread, so new sizes take effect between
                                // EncodeTasks and never part way through a conversion.
                                mSrcVideoWidth = sizeMsg.renderW
                                mSrcVideoHeight = sizeMsg.renderH
                                mDstW = sizeMsg.dstW
                                mDstH = sizeMsg.dstH
                                Logger.e("PushStream", "resize mSrcVideoWidth: $mSrcVideoWidth, mSrcVideoHeight: $mSrcVideoHeight, mDstW: $mDstW, mDstH: $mDstH")
                                streamEncoder?.resize(mSrcVideoWidth, mSrcVideoHeight, mDstW, mDstH)
                                true
                            }
                            else -> false
                        }
                    }
                })

        this.streamPortCallback = streamPortCallback
    }

    data class SizeMsg(
            val renderW: Int,
            val renderH: Int,
            val dstW: Int,
            val dstH: Int)

    /**
     * Returns false, leaving the ByteBuffer unread, when the remaining bytes are not one full
     * 4:2:0 frame at the source size. For example, 1280x720 needs 1280*720*3/2 = 1382400 bytes.
     */
    fun transformFrame(buffer: ByteBuffer, isI420: Boolean, isNv21: Boolean): Boolean {
        val dataSize = buffer.limit() - buffer.position()
        logError("PushStream", "dataSize: $dataSize, mSrcVideoWidth * mSrcVideoHeight * 3 / 2: ${mSrcVideoWidth * mSrcVideoHeight * 3 / 2}")
        /**
         * The buffers are resized before the size check, so a rejected frame still reallocates
         * them.
         */
        if (rawBuffer == null || rawBuffer?.size != dataSize) {
            rawBuffer = ByteArray(dataSize)
            convertedBuffer = ByteArray(dataSize)
        }

        if (dataSize != mSrcVideoWidth * mSrcVideoHeight * 3 / 2) {
            logError("PushStream", "transFrame discardFrame because ratio is changed")
            return false
        }

        /**
         * This consumes the buffer and leaves its position at its limit.
         */
        buffer.get(rawBuffer!!, 0, buffer.limit() - buffer.position())

        if (isI420) {
            rearrangeToI420(rawBuffer!!, convertedBuffer!!, mSrcVideoWidth, mSrcVideoHeight)
        } else if (isNv21) {
            rearrangeToNv21(rawBuffer!!, convertedBuffer!!, mSrcVideoWidth, mSrcVideoHeight)
        } else {
            rearrangeToNv12(rawBuffer!!, convertedBuffer!!, mSrcVideoWidth, mSrcVideoHeight)
        }
        return true
    }

    fun cancelPendingFrames() {
        // Handler.post queues runnables as messages with what 0, so this removes EncodeTasks still
        // waiting; resize messages (what 1) are kept.
        encodeHandler.removeMessages(0)
    }

    fun sendResize(renderW: Int, renderH: Int, dstW: Int, dstH: Int) {
        // Drops any resize not yet handled, so only the latest sizes are applied.
        encodeHandler.removeMessages(1)
        encodeHandler.sendMessage(Message.obtain().also {
            it.what = 1
            it.obj = SizeMsg(renderW, renderH, dstW, dstH)
        })
    }

    fun pushFrame(buffer: ByteBuffer) {
        // Frames are dropped while there is no encoder (before start) or it is not streaming. The
        // ByteBuffer is passed on without copying and is read later on the encode thread.
        streamEncoder?.let { videoStream ->
            Logger.i("VideoStream", " videoStream.isReadyToPush: " + videoStream.isStreaming)
            if (videoStream.isStreaming) {
                Logger.i("VideoStream", " videoStream.isReadyToPush: " + videoStream.isStreaming)
                encodeHandler.post(EncodeTask(videoStream, this, buffer))
            }
        }
    }

    fun start() {
        started = true

        // Uses the sizes and port listener stored by init, so init must run first.
        streamEncoder = StreamEncoder(streamPortCallback, encoderType)
        streamEncoder!!.startWithSize(mSrcVideoWidth, mSrcVideoHeight, mDstW, mDstH)
    }

    fun stop() {
        streamEncoder?.stop()
        // A stopped PushStream is not started again (startVideoPush makes a new one), so its
        // encode thread ends here.
        if (::encodeHandlerThread.isInitialized) {
            // quitSafely lets messages that are already due run before the looper exits.
            encodeHandlerThread.quitSafely()
        }
    }

    companion object {
        // Lancet hook: routes Log.e messages through the log text formatter
        @Proxy("e")
        @TargetClass("android.util.Log")
        @JvmStatic
        fun logError(tag: String?, msg: String?): Int {
            return Log.e(tag, LogTextFormatter.format(msg))
        }
    }
}
