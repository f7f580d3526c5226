/*
 * Records textures from the caller, plus microphone audio unless muted, to savePath through a
 * recorder thread, rotating frames by degrees. startRecord creates the thread with hooks that
 * create the input renderer, reset the first timestamp, and tear down on stop. onFrameAvailable
 * posts each frame, which draws the previous pending frame and keeps its own pending, and returns
 * a per-texture semaphore released once that frame is drawn. On stop the pending frame is drawn
 * unless an error occurred, a listener is told, and every semaphore is released.
 */
package com.lemon.media.recorder

import android.annotation.TargetApi
import android.opengl.EGL14
import android.opengl.Matrix
import android.os.Build
import android.util.SparseArray

import com.lemon.media.audio.MicrophoneAudioFetcher
import com.lemon.media.base.extension.align
import com.lemon.media.base.extension.normalOrientation
import com.lemon.media.base.util.SimpleHandlerThread
import com.lemon.media.egl.filter.IVideoFilter

import java.util.concurrent.Semaphore

import kotlin.jvm.internal.Ref

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class MovieRecorder(var savePath: String, private val imgWidth: Int, private val imgHeight: Int) : IVideoRecorder {

    var degrees = 0
        set(value) {
            // The rotation matrix is built only for a non-zero angle; at 0 any earlier matrix is
            // cleared.
            val wasSwapped = field == 90 || field == 270
            field = normalOrientation(value)
            mMatrix = null
            if (field != 0) {
                // rotation about the texture centre
                val m = FloatArray(16 * 3)
                mMatrix = m
                Matrix.setIdentityM(m, 0)
                Matrix.setIdentityM(m, 16)
                Matrix.setIdentityM(m, 32)
                Matrix.translateM(m, 0, 0.5f, 0.5f, 0.0f)
                Matrix.setRotateM(m, 16, value.toFloat(), 0f, 0f, 1f)
                Matrix.multiplyMM(m, 32, m, 0, m, 16)
                System.arraycopy(m, 32, m, 0, 16)
                Matrix.translateM(m, 0, -0.5f, -0.5f, 0.0f)
            }
            // At 90 or 270 the output sides swap, e.g. 640x480 becomes 480x640; a set swaps them
            // only when moving between upright and sideways angles.
            if ((degrees == 90 || degrees == 270) != wasSwapped) {
                // The swap goes through both setters, so align(16) is applied again to each side.
                val tempWidth = outputWidth
                outputWidth = outputHeight
                outputHeight = tempWidth
            }
        }

    var mute: Boolean = false

    var onMediaRecorderStoppedListener: ((String) -> Unit)? = null

    var onMediaRecorderErrorOccurListener: ((Exception) -> Unit)? = null

    var filter: IVideoFilter? = null

    var outputWidth: Int = imgWidth.align(16)
        set(value) {
            field = value.align(16)
        }

    var outputHeight: Int = imgHeight.align(16)
        set(value) {
            field = value.align(16)
        }

    /**
     * Null means no rotation; it is read by the draw task on the recorder thread.
     */
    internal var mMatrix: FloatArray? = null
    @Volatile
    private var mThread: SimpleHandlerThread? = null
    /**
     * Set under the lock when recording stops so onFrameAvailable stops handing out semaphores;
     * cleared again after a start.
     */
    private var mLock = false
    /**
     * The draw for the newest frame, run when the next frame arrives or on a clean stop.
     */
    internal var mPendingFrameDrawTask: (() -> Unit)? = null
    /**
     * Key for the first frame's timestamp in the thread's store; -1 means none yet. Frames are
     * drawn relative to it, e.g. first 1000000 ns and later 34000000 ns gives 33000000.
     */
    internal val INPUT_FIRST_TIMESTAMP = "firstTimestamp"
    /**
     * One semaphore per texture id, reused across frames.
     */
    private val mSemaphores = SparseArray<Semaphore>()

    override fun startRecord() {
        // Only one recording at a time; mThread is cleared only by the stopped hook.
        if (mThread != null) {
            throw IllegalThreadStateException("last thread is recording!!")
        }
        mThread = RecorderThread(savePath, outputWidth, outputHeight, if (!mute) MicrophoneAudioFetcher() else null).apply {
            doOnSurfaceCreatedBlock = { surface, _, _ ->
                this[VideoInputRender::class.java.name] = VideoInputRender(surface, outputWidth, outputHeight, filter)
            }
            doOnStartedBlock = {
                this[INPUT_FIRST_TIMESTAMP] = -1L
            }
            doOnStoppedBlock = { exception ->
                if (exception == null) {
                    // Draws the last held frame before the renderer is deinitialised.
                    mPendingFrameDrawTask?.invoke()
                }
                mPendingFrameDrawTask = null
                (this[VideoInputRender::class.java.name] as? VideoInputRender)?.deinit()
                this[INPUT_FIRST_TIMESTAMP] = -1L
                this[VideoInputRender::class.java.name] = null

                if (exception != null) {
                    onMediaRecorderErrorOccurListener?.invoke(exception)
                } else {
                    onMediaRecorderStoppedListener?.invoke(savePath)
                }
                synchronized(this@MovieRecorder) {
                    mLock = true
                    (0 until mSemaphores.size()).forEach {
                        mSemaphores.valueAt(it).release()
                    }
                }
                this@MovieRecorder.mThread = null
            }
        }
        mThread!!.start()
        mLock = false
    }

    override fun stopRecord() {
        mThread?.safeQuit(-1, false)
    }

    override fun onFrameAvailable(textureId: Int, timestampNs: Long, needFlip: Boolean): Semaphore? {
        // Returns null when nothing is recording.
        val thread = mThread ?: return null
        return Ref.ObjectRef<Semaphore?>().run {
            element = null
            synchronized(this@MovieRecorder) {
                if (!mLock) {
                    element = mSemaphores.get(textureId)
                    if (element == null) {
                        element = Semaphore(0)
                        mSemaphores.put(textureId, element)
                    }
                }
            }
            // Drops permits left from an earlier frame of this texture, so a wait covers only this
            // frame.
            element?.drainPermits()
            // Taken on the caller's thread and passed to the renderer's init, which runs on the
            // recorder thread.
            val currentEGLContext = EGL14.eglGetCurrentContext()
            if (!thread.post {
                    val firstTimestamp =
                        Ref.LongRef().apply { element = this@post.get(INPUT_FIRST_TIMESTAMP) as? Long ?: -1L }
                    // The first frame posted sets the base timestamp.
                    if (firstTimestamp.element == -1L) {
                        firstTimestamp.element = timestampNs
                        this[INPUT_FIRST_TIMESTAMP] = firstTimestamp.element
                    }
                    val inputRender = this[VideoInputRender::class.java.name] as? VideoInputRender
                    // init runs only when a renderer exists and is not yet inited.
                    if (inputRender == null || !inputRender.inited) {
                        inputRender?.init(currentEGLContext)
                    }
                    // each frame is drawn when the next one arrives, or when recording stops
                    mPendingFrameDrawTask?.invoke()
                    mPendingFrameDrawTask = {
                        inputRender?.drawTexture(textureId, mMatrix, imgWidth, imgHeight, needFlip, timestampNs - firstTimestamp.element, null) {
                            element?.release()
                        }
                    }
                }) {
                // When the post fails the caller gets null, though a semaphore may already be
                // stored.
                return null
            }
            // Null when the recorder was already locked by a stop.
            element
        }
    }
}
