package com.xt.libcaptureassist.stream.client

import android.media.MediaCodec
import android.media.MediaFormat
import android.view.Surface
import com.lemon.faceu.common.utils.StreamVideoFormat
import com.lm.components.log.Logger
import com.xt.libcaptureassist.devicelink.DeviceLinkClient
import com.xt.libcaptureassist.stream.VideoStreamFacade
import java.io.DataInputStream
import java.net.Socket
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 拉流端：连接推流端的 SocketSender，按其帧格式（总长、元信息长度、元信息 json、编码数据）读出每一帧，
 * 解码后画到 renderSurface 上
 */
internal class StreamClient(
    private val renderSurface: Surface,
    private val hostAddress: String,
    private val port: Int
) {
    @Volatile
    private var pulling = false

    @Volatile
    private var lastFrameTime = 0L

    private val timedOut = AtomicBoolean(false)

    /**
     * Connects on the link pool and decodes until the sender closes the socket. The callback's
     * first method is the video data timeout (no frame for [DATA_TIMEOUT_MS], or the stream ended
     * or could not be reached), its second the resume (a frame came again after a timeout): the
     * preview page shows and hides its tip by them.
     */
    fun startPull(pullCallback: VideoStreamFacade.PullStreamCallback?) {
        if (pulling) return
        pulling = true
        lastFrameTime = System.currentTimeMillis()
        GlobalScope.launch(DeviceLinkClient.ioExceptionHandler) {
            while (pulling) {
                delay(DATA_TIMEOUT_MS / 4)
                if (pulling && System.currentTimeMillis() - lastFrameTime > DATA_TIMEOUT_MS && timedOut.compareAndSet(false, true)) {
                    pullCallback?.onVideoDataTimeout()
                }
            }
        }
        GlobalScope.launch(DeviceLinkClient.ioExceptionHandler) {
            var decoder: MediaCodec? = null
            try {
                Socket(hostAddress, port).use { socket ->
                    val input = DataInputStream(socket.getInputStream())
                    val codec = MediaCodec.createDecoderByType(StreamVideoFormat.instance.videoMimeType)
                    decoder = codec
                    codec.configure(MediaFormat.createVideoFormat(StreamVideoFormat.instance.videoMimeType, 720, 1280), renderSurface, null, 0)
                    codec.start()
                    lastFrameTime = System.currentTimeMillis()
                    val info = MediaCodec.BufferInfo()
                    while (pulling) {
                        val total = input.readInt()
                        val metaLength = input.readInt()
                        val meta = ByteArray(metaLength).also { input.readFully(it) }
                        val frame = ByteArray(total - 8 - metaLength).also { input.readFully(it) }
                        lastFrameTime = System.currentTimeMillis()
                        if (timedOut.compareAndSet(true, false)) {
                            pullCallback?.onVideoResume()
                        }
                        val timeUs = JSONObject(String(meta)).optLong("timestamp", 0L)
                        val inputIndex = codec.dequeueInputBuffer(TIMEOUT_US)
                        if (inputIndex >= 0) {
                            codec.getInputBuffer(inputIndex)?.apply { clear(); put(frame) }
                            codec.queueInputBuffer(inputIndex, 0, frame.size, timeUs, 0)
                        }
                        var outputIndex = codec.dequeueOutputBuffer(info, 0)
                        while (outputIndex >= 0) {
                            codec.releaseOutputBuffer(outputIndex, true)
                            outputIndex = codec.dequeueOutputBuffer(info, 0)
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, "pull stream ended: $e")
            } finally {
                pulling = false
                decoder?.run { runCatching { stop() }; release() }
                if (timedOut.compareAndSet(false, true)) {
                    pullCallback?.onVideoDataTimeout()
                }
            }
        }
    }

    companion object {
        private const val TAG = "StreamClient"
        private const val TIMEOUT_US = 10_000L
        private const val DATA_TIMEOUT_MS = 3_000L
    }
}
