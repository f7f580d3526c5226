/*
 * Re-encodes the video at inputPath through an optional filter into outputPath at the given size,
 * and also reads its audio when mute is false. start() builds a RecorderThread, attaches an audio
 * fetcher and a surface-created block that starts a VideoFileRender, and both sources share one
 * AtomicInteger of sources still running; when it drops to zero the thread quits. Errors from
 * either source are rethrown on the recorder thread. The stopped block stops the renderer, clears
 * composeThread and reports either the error or the output path, and start must not be called
 * again before that block runs.
 */
package com.lemon.media.composer

import android.annotation.TargetApi
import android.os.Build
import com.lemon.media.audio.AudioFileFetcher
import com.lemon.media.audio.IAudioFetcher
import com.lemon.media.egl.filter.IVideoFilter
import com.lemon.media.extractor.AudioExtractor
import com.lemon.media.recorder.RecorderThread
import java.util.concurrent.atomic.AtomicInteger

/**
 * 将视频和音频合并输出的媒体输出合成器
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class MediaComposer(
        val inputPath: String,
        private val outputPath: String,
        private val outputWidth: Int,
        private val outputHeight: Int,
        val mute: Boolean = true,
        var filter: IVideoFilter? = null
) {
    /**
     * Non-null from start() until the stopped block clears it; start() relies on this to refuse a
     * second concurrent compose.
     */
    private var composeThread: RecorderThread? = null

    /**
     * 发生异常时的回调
     */
    var onMediaRecorderErrorOccurListener: ((e: Exception) -> Unit)? = null

    /**
     * 媒体合成完毕的回调
     */
    var onMediaRecorderStoppedListener: ((videoPath: String) -> Unit)? = null

    /**
     * 开始视频录制
     */
    fun start() {
        if (composeThread != null) {
            throw IllegalThreadStateException("last thread is recording!!")
        }

        // Each source adds one when created and subtracts one when done. Unmuted: the fetcher
        // makes it 1 and surface creation makes it 2, so both must finish before quitting. Muted:
        // only the video takes it 1 to 0.
        val leftMedeSourceCount = AtomicInteger(0)
        val thread = RecorderThread(outputPath, outputWidth, outputHeight)
        val fetcher = if (!mute) {
            leftMedeSourceCount.incrementAndGet()
            AudioFileFetcher(inputPath).apply {
                //从文件中获取到的音频流读取结束
                setFetchFinishedListener {
                    if (leftMedeSourceCount.decrementAndGet() == 0) {
                        thread.safeQuit(-1, false)
                    }
                }
            }
        } else null
        // With mute true the fetcher is null, so no error listener is attached.
        fetcher?.addErrorListener {
            thread.post {
                //将 error 抛到 RecorderThread 中统一处理
                throw it
            }
        }
        thread.setAudioFetcher(fetcher)

        // The renderer draws onto the recorder's surface at the frame size that block receives.
        thread.setDoOnSurfaceCreatedBlock { receiver, surface, frameWidth, frameHeight ->
            leftMedeSourceCount.incrementAndGet()
            val videoRender = VideoFileRender(inputPath, surface, frameWidth, frameHeight, filter).apply {
                //视频渲染完毕
                setDoOnRenderFinishedBlock {
                    if (it != null) {
                        receiver.post {
                            //将 error 抛到 RecorderThread 中统一处理
                            throw it
                        }
                    }
                    // This runs even after a render error, so a failed render still counts down
                    // and lets the thread quit.
                    if (leftMedeSourceCount.decrementAndGet() == 0) {
                        thread.safeQuit(-1, false)
                    }
                }
            }
            videoRender.start()
            // Kept in the receiver's thread-local map under the class name so the stopped block
            // can find and stop it.
            receiver.threadLocal.get()[VideoFileRender::class.java.name] = videoRender

            if (!mute) {
                // The empty callbacks mean extracted audio frames are pulled on every interval
                // tick but not used here.
                val audioExtractor = AudioExtractor(inputPath) {}.apply { start() }
                receiver.threadLocal.get()[AudioExtractor::class.java.name] = audioExtractor
                //开始组装 audio 数据
                receiver.postInterval(0, 0) {
                    audioExtractor.consumeNextFrame { _, _, _, _ ->}
                    return@postInterval true
                }
            }
        }

        thread.setDoOnStoppedBlock { receiver, e ->
            //关闭视频渲染器
            val videoRender = receiver.threadLocal.get()[VideoFileRender::class.java.name] as? VideoFileRender
            // The entry is cleared before stop() so a later lookup finds nothing to stop again.
            receiver.threadLocal.get()[VideoFileRender::class.java.name] = null
            videoRender?.stop()
            //清除组装线程引用
            composeThread = null
            //回调合成结果
            if (e != null) {
                onMediaRecorderErrorOccurListener?.invoke(e)
            } else {
                onMediaRecorderStoppedListener?.invoke(outputPath)
            }
        }

        // This is set before start(); calling start() again before the stopped block clears it
        // throws.
        composeThread = thread
        thread.start()
    }


    /**
     * 结束视频录制
     */
    fun stop() {
        // Does nothing when no compose is running.
        composeThread?.safeQuit(-1, false)
    }
}
