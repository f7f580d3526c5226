/*
 * Plays a video file onto a given Surface through OpenGL on a dedicated handler thread, optionally
 * letting a filter draw over each frame. start posts all setup to that thread: EGL context and
 * window surface, an external texture wrapped by a SurfaceTexture that the extractor decodes into,
 * and a repeating task that pulls frames from the extractor. Each frame-available callback draws
 * the texture, runs the filter, swaps buffers with the frame timestamp, then calls the handle
 * postInterval returned with true. Quitting the thread runs the last registered cleanup, which
 * releases everything and reports to doOnRenderFinishedBlock.
 */
package com.lemon.media.composer

import android.graphics.SurfaceTexture
import android.media.MediaMetadataRetriever
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.view.Surface
import com.lemon.media.base.util.SimpleHandlerThread
import com.lemon.media.egl.EGLHelper
import com.lemon.media.egl.EglCore
import com.lemon.media.egl.WindowSurface
import com.lemon.media.egl.draw.glrenderer.GLES20Canvas
import com.lemon.media.egl.draw.glrenderer.SimpleTexture
import com.lemon.media.egl.filter.IVideoFilter
import com.lemon.media.extractor.VideoExtractor

class VideoFileRender(private val inputPath: String,
                      private val surface: Surface,
                      private val outputWidth: Int,
                      private val outputHeight: Int,
                      private val filter: IVideoFilter? = null) {
    private var renderThread: SimpleHandlerThread? = null
    /**
     * Called on the render thread from the quit cleanup with the exception that cleanup received.
     */
    var doOnRenderFinishedBlock: ((Exception?) -> Unit)? = null

    /**
     * Each call creates and starts a new thread; the cleanup sets renderThread back to null.
     */
    fun start() {
        renderThread = SimpleHandlerThread("video_file_render")
        renderThread?.start()

        renderThread?.post {
            val eglCore = EglCore(null, 3)
            val windowSurface = WindowSurface(eglCore, surface, true)
            // Replaced below once setup is done; a setup failure still releases EGL and ends the render.
            doOnQuit { e ->
                windowSurface.release()
                eglCore.release()
                doOnRenderFinishedBlock?.invoke(e)
                renderThread = null
            }
            windowSurface.makeCurrent()
            val glCanvas = GLES20Canvas().apply {
                setSize(outputWidth, outputHeight)
            }
            filter?.onOutputSizeChanged(outputWidth, outputHeight)

            val texIds = IntArray(1)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glGenTextures(1, texIds, 0)
            EGLHelper.checkGlError("Texture generate")
            val texId = texIds[0]
            // SurfaceTexture needs a GL_TEXTURE_EXTERNAL_OES texture, so the generated id is bound
            // with that target.
            EGLHelper.bindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texIds[0])
            EGLHelper.checkGlError("Texture bind")

            val metaData = MediaMetadataRetriever()
            metaData.setDataSource(inputPath)
            // The input must carry video width and height metadata, since parseInt of a missing
            // value throws here during setup.
            val inputWidth = Integer.parseInt(metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
            val inputHeight =  Integer.parseInt(metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
            metaData.release()
            val simpleTex = SimpleTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texId, inputWidth, inputHeight, false).apply {
                setIsFlippedVertically(true)
            }

            val surfaceTexture = SurfaceTexture(texId)
            // Reused 4x4 matrix that receives each frame's texture transform.
            val arr = FloatArray(16)

            // Extractor errors are rethrown on the render thread
            val extractor = VideoExtractor(inputPath, Surface(surfaceTexture)) {
                if (it != null) {
                    post { throw it }
                }
            }
            // Each pass ends the render at end of stream, otherwise returns whether
            // consumeNextFrame gave 0.
            val runnable = postInterval(0, 1) {
                if (extractor.isEndOfStream) {
                    safeQuit(-1, true)
                    false
                } else {
                    extractor.consumeNextFrame() == 0
                }
            }

            surfaceTexture.setOnFrameAvailableListener {
                // Front of queue so the new frame is drawn before queued polling work runs on the
                // GL thread.
                postAtFrontOfQueue {
                    surfaceTexture.updateTexImage()
                    surfaceTexture.getTransformMatrix(arr)

                    glCanvas.drawTexture(simpleTex, arr, 0, 0, outputWidth, outputHeight)
                    glCanvas.save()
                    filter?.onDraw(glCanvas)
                    glCanvas.restore()

                    // The SurfaceTexture timestamp, in nanoseconds, becomes the frame's
                    // presentation time.
                    windowSurface.setPresentationTime(surfaceTexture.timestamp)
                    windowSurface.swapBuffers()
                    runnable?.invoke(true)
                }
            }

            // This cleanup also stops the extractor and releases the SurfaceTexture.
            doOnQuit { e ->
                runnable?.invoke(false)

                extractor.stop()
                surfaceTexture.release()
                windowSurface.release()
                eglCore.release()
                doOnRenderFinishedBlock?.invoke(e)
                renderThread = null
            }

            // Started last, so the frame listener and full cleanup are in place before any frame
            // arrives.
            extractor.start()
        }
    }

    fun stop() {
        renderThread?.safeQuit(0, false)
    }
}
