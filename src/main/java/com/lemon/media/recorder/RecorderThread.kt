/*
 * Runs one recording session on its own handler thread. The posted setup builds a video encoder,
 * an audio encoder fed by the audio fetcher when one is given, and a MediaCombination that writes
 * their output to savePath, then starts them all. Each object is stored in the thread's
 * threadLocal map under its class name, so the quit handler can look it up, stop it and clear the
 * entry. The doOn* blocks are called before start, after start, with the encoder's input surface,
 * before stop and after stop.
 */
package com.lemon.media.recorder

import android.os.Build
import androidx.annotation.RequiresApi
import android.view.Surface
import com.lemon.media.audio.IAudioFetcher
import com.lemon.media.base.util.SimpleHandlerThread
import com.lemon.media.encoder.AudioEncoder
import com.lemon.media.encoder.VideoEncoder

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class RecorderThread(private val savePath: String, private val outputWidth: Int, private val outputHeight: Int, var audioFetcher: IAudioFetcher? = null) : SimpleHandlerThread("record") {
    /**
     * These blocks are read only when the posted setup or the quit handler runs, so a block
     * assigned after that point is not called for that stage.
     */
    var doOnPreStartBlock: ((thread: SimpleHandlerThread) -> Unit)? = null
    var doOnStartedBlock: ((thread: SimpleHandlerThread) -> Unit)? = null
    var doOnSurfaceCreatedBlock: ((thread: SimpleHandlerThread, surface: Surface, width: Int, height: Int) -> Unit)? = null
    var doOnPreStopBlock: ((thread: SimpleHandlerThread) -> Unit)? = null
    var doOnStoppedBlock: ((thread: SimpleHandlerThread, e: Exception?) -> Unit)? = null

    override fun start() {
        super.start()

        post {
            doOnPreStartBlock?.invoke(it)

            // An audio encoder exists only when audioFetcher is non-null; each captured buffer
            // goes straight to encoder.encode with its offset, length and timestamp.
            val audioEncoder = audioFetcher?.run {
                AudioEncoder().also { encoder ->
                    addDataReceivedListener { data, offset, length, timestamp ->
                        encoder.encode(data, offset, length, timestamp)
                    }
                    // rethrow fetcher errors on the recorder thread
                    addErrorListener { e ->
                        it.post {
                            throw e
                        }
                    }
                }
            }
            val videoEncoder = VideoEncoder(outputWidth, outputHeight)
            // The combination gets the video encoder plus the audio encoder when present; its
            // error callback ignores null and posts any real error as a task on this thread that
            // throws it.
            MediaCombination(savePath, ArrayList<MediaEncoder>().also {
                it.add(videoEncoder)
                audioEncoder?.also { encoder -> it.add(encoder) }
            }) { e ->
                e?.also { e ->
                    it.post { throw e }
                }
            }.also { mediaCombination ->
                mediaCombination.start()
                // The combination is started and stored before any encoder is started.
                it.threadLocal.get()[MediaCombination::class.java.name] = mediaCombination
            }

            videoEncoder.start()
            it.threadLocal.get()[VideoEncoder::class.java.name] = videoEncoder
            audioEncoder?.start()
            it.threadLocal.get()[AudioEncoder::class.java.name] = audioEncoder
            // The fetcher starts last, after the audio encoder it feeds is already running.
            audioFetcher?.start()
            it.threadLocal.get()[IAudioFetcher::class.java.name] = audioFetcher

            doOnStartedBlock?.invoke(it)
            // videoEncoder.surface is the input surface frames are rendered into, passed along
            // with the output size it was created for.
            doOnSurfaceCreatedBlock?.invoke(it, videoEncoder.surface, outputWidth, outputHeight)
        }

        doOnQuit { it, e ->
            doOnPreStopBlock?.invoke(it)

            // Each as? cast gives null for an entry that was never stored, so a quit before setup
            // ran skips every stop call.
            val audioFetcher = it.threadLocal.get()[IAudioFetcher::class.java.name] as? IAudioFetcher
            val videoEncoder = it.threadLocal.get()[VideoEncoder::class.java.name] as? VideoEncoder
            val audioEncoder = it.threadLocal.get()[AudioEncoder::class.java.name] as? AudioEncoder
            val mediaCombination = it.threadLocal.get()[MediaCombination::class.java.name] as? MediaCombination

            var error: Exception? = e
            try {
                // The fetcher is stopped first, so no audio is delivered after end-of-stream is
                // signalled below.
                audioFetcher?.stop()

                // Only a quit without an error drains the encoders: both get end-of-stream, then
                // each waits with a limit of 1500; after an error this is skipped.
                if (null == e) {
                    audioEncoder?.signEndOfInputStream()
                    videoEncoder?.signEndOfInputStream()

                    audioEncoder?.tryWaitForEndOfOutputStream(1500)
                    videoEncoder?.tryWaitForEndOfOutputStream(1500)
                }


                // Any exception here is caught and passed on, so the entries below are always
                // cleared and doOnStoppedBlock always runs.
                mediaCombination?.stop()
                audioEncoder?.stop()
                videoEncoder?.stop()

            } catch (ex: Exception) {
                // The quit error takes priority; for example, with e null and
                // mediaCombination.stop() throwing, that exception is what doOnStoppedBlock
                // receives.
                if (null == error) error = ex
            }

            it.threadLocal.get()[IAudioFetcher::class.java.name] = null
            it.threadLocal.get()[VideoEncoder::class.java.name] = null
            it.threadLocal.get()[AudioEncoder::class.java.name] = null
            it.threadLocal.get()[MediaCombination::class.java.name] = null

            doOnStoppedBlock?.invoke(it, error)
        }
    }
}
