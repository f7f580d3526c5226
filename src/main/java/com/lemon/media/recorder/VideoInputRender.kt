/*
 * Draws a texture onto a Surface through its own EGL window surface, lets an optional filter draw
 * over it, and submits the frame with a presentation time. init must run first on the drawing
 * thread: it builds the EGL core from the given context, makes the window surface current and
 * creates the canvas, and until then the canvas calls in drawTexture are skipped. deinit nulls
 * every field, so it can run more than once.
 */
package com.lemon.media.recorder

import android.annotation.TargetApi
import android.opengl.EGLContext
import android.os.Build
import android.view.Surface
import com.lemon.media.egl.EglCore
import com.lemon.media.egl.WindowSurface
import com.lemon.media.egl.draw.glrenderer.GLCanvas
import com.lemon.media.egl.draw.glrenderer.GLES20Canvas
import com.lemon.media.egl.draw.glrenderer.SimpleTexture
import com.lemon.media.egl.filter.IVideoFilter

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
class VideoInputRender(private val surface: Surface, private val surfaceWidth: Int, private val surfaceHeight: Int, private val filter: IVideoFilter? = null) {
    var inited = false
    private var eglCore: EglCore? = null
    private var windowSurface: WindowSurface? = null
    private var glCanvas: GLCanvas? = null
    /**
     * Each thread reuses one SimpleTexture wrapper; its initial id -1 and zero size are
     * overwritten on every draw.
     */
    private val cachedTexture = object : ThreadLocal<SimpleTexture>() {
        override fun initialValue(): SimpleTexture {
            return SimpleTexture(-1, 0, 0, false)
        }
    }

    fun init(eglContext: EGLContext) {
        // Calling deinit first releases any surface and core left from an earlier init.
        deinit()

        eglCore = EglCore(eglContext, 3)

        windowSurface = WindowSurface(eglCore!!, surface, true)
        windowSurface?.makeCurrent()

        glCanvas = GLES20Canvas().also {
            it.setSize(surfaceWidth, surfaceHeight)
        }

        // The filter is told the surface size, the same size the canvas uses.
        filter?.onOutputSizeChanged(surfaceWidth, surfaceHeight)

        inited = true
    }

    fun deinit() {
        // The canvas is released before the EGL core, while its context is still current.
        windowSurface?.makeCurrent()
        glCanvas?.deleteRecycledResources()
        glCanvas = null

        windowSurface?.release()
        windowSurface = null
        eglCore?.release()
        eglCore = null

        inited = false
    }

    fun drawTexture(textureId: Int, transformMatrix: FloatArray?, textureWidth: Int, textureHeight: Int, isFlippedVertically: Boolean, presentationTime: Long, beforeSwap: (() -> Unit)? = null, afterSwap: (() -> Unit)? = null) {
        // The cached wrapper is reset to this call's texture id, flip flag and size before
        // drawing.
        cachedTexture.get().also {
            it.setTextureId(textureId)
            it.setIsFlippedVertically(isFlippedVertically)
            it.setSize(textureWidth, textureHeight)
        }.also {
            // With a transform matrix the texture is drawn through it; without one it is stretched
            // plainly to the full surface.
            if (null != transformMatrix) {
                glCanvas?.drawTexture(it, transformMatrix, 0, 0, surfaceWidth, surfaceHeight)
            } else {
                glCanvas?.drawTexture(it, 0, 0, surfaceWidth, surfaceHeight)
            }
        }

        // save and restore around the filter keep any canvas state it changes from carrying into
        // the next frame.
        glCanvas?.save()
        filter?.onDraw(glCanvas)
        glCanvas?.restore()

        // The presentation time is set before swapBuffers submits the frame; beforeSwap and
        // afterSwap run just around that swap.
        windowSurface?.setPresentationTime(presentationTime)
        beforeSwap?.invoke()
        windowSurface?.swapBuffers()
        afterSwap?.invoke()

        // The wrapper is recycled after each frame and then reconfigured on the next call.
        cachedTexture.get().recycle()
    }
}
