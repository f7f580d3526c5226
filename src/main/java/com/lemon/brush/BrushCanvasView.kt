/*
 * Hosts an OpenGL ES 2.0 painting surface over an image read from a file, with every
 * BrushEngineManager call made on the GL thread. When the surface is created, the renderer starts
 * the engine and loads the image, downsampled by a power of two and rotated to its EXIF
 * orientation. It then sets the background colour and undo folder, and posts the image size to the
 * BrushAttacher on the main thread. The attacher turns gestures into a display matrix, and each
 * change is queued to the GL thread as a scale and a position. Touches the attacher doesn't claim
 * are queued as engine touch events while resApply is true. setFilePath has to be called before
 * the surface is created, and destroy() queues teardown behind pending tasks, which then check
 * isDestroy.
 */
package com.lemon.brush

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent

import com.lemon.brush.canvas.BrushAttacher
import com.lemon.brush.canvas.CanvasHost
import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.units.dp
import com.lemon.faceu.common.utils.BitmapBytesUtils
import com.lm.components.devkit.noop.NoopDevKit
import com.lm.components.log.Logger
import com.lm.components.utils.MiscUtils

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class BrushCanvasView : GLSurfaceView {

    val tag = "BrushCanvasView"

    /**
     * Assigned in the two-argument constructor, which the one-argument constructor delegates to,
     * and used on the UI thread.
     */
    private lateinit var attacherBrush: BrushAttacher

    constructor(ctx: Context) : this(ctx, null)

    /**
     * Set on the GL thread once initEngine has run; destroy() only calls
     * BrushEngineManager.destroy() when this is true.
     */
    var isInitFinish = false
        get() = field
        set(value) {
            field = value
        }

    /**
     * Set on the GL thread by destroy(); renderer callbacks and queued tasks check it and return
     * early, so no engine call follows teardown.
     */
    var isDestroy = false
        get() = field
        set(value) {
            field = value
        }


    private var filePath = ""

    /**
     * Brush size in pixels at the first zoom; divided by the first scale before it reaches the
     * engine.
     */
    private val baseBrushSize = 30f.dp().toFloat()
    private val maxSize = 2560
    private val backgroundColor = "#FFF9F9F9"
    /**
     * Size of the decoded, rotated bitmap, or (0,0) when decoding failed; written on the GL
     * thread.
     */
    private var canvasSize = Point(0, 0)
    var bitmap:Bitmap?=null
    /**
     * Translation of the first display matrix, which later positions are measured from.
     */
    var baseX = 0f
    var baseY = 0f

    /**
     * Centre shift canvasSize * (scale - 1) / 2 at the first scale, subtracted so the first matrix
     * gives position 0.
     */
    var offsetX = 0f
    var offsetY = 0f
    var scale = 0f
    var firstFrame = true

    /**
     * While false, touches the attacher doesn't claim are not sent to the engine.
     */
    private var resApply = false

    constructor(ctx: Context, set: AttributeSet?) : super(ctx, set) {
        // Requests an ES 2.0 context; GLSurfaceView needs this before setRenderer.
        setEGLContextClientVersion(2)
        setRenderer(object : Renderer {
            override fun onDrawFrame(gl: GL10?) {
                if (isDestroy) {
                    return
                }
                BrushEngineManager.frameUpdate()
                NoopDevKit.setTag(tag)
            }

            override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
                GLES20.glViewport(0, 0, width, height)
            }

            override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
                if (isDestroy) {
                    return
                }
                // The engine is started with the view's size before the canvas, background colour
                // and undo folder are set on it.
                BrushEngineManager.initEngine(this@BrushCanvasView.width, this@BrushCanvasView.height)
                isInitFinish = true
                canvasSize = loadCanvasBitmap()
                applyBackgroundColor()
                // Undo data goes to Constants.brushTmpDir, the same folder ClearTempTask deletes.
                BrushEngineManager.enableUndo(Constants.brushTmpDir)
                // The attacher is used on the UI thread, so the image size is handed over through
                // the main looper instead of from the GL thread.
                Handler(Looper.getMainLooper()).post(object : Runnable {
                    override fun run() {
                        attacherBrush.setImageSize(canvasSize.x, canvasSize.y)
                    }

                })
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            }

        })

        attacherBrush = BrushAttacher(context, object : CanvasHost {
            override val width: Int
                get() = this@BrushCanvasView.width

            override val height: Int
                get() = this@BrushCanvasView.height

            override fun onCanvasReady() {
            }
        })

        attacherBrush.setOnMatrixChangeListener(object : BrushAttacher.AttacherListener {
            override fun onMatrixChanged(brushAttacher: BrushAttacher) {
                // The matrix is read on the UI thread; only the copied values reach the GL thread.
                val matrix = Matrix()
                brushAttacher.getDisplayMatrix(matrix)
                val matrixValues = FloatArray(9)
                matrix.getValues(matrixValues)
                queueEvent(object : Runnable {
                    override fun run() {
                        if (isDestroy) {
                            return
                        }
                        // The first matrix is the reference; later ones are applied relative to it.
                        val scaleValue = matrixValues[0]
                        if (firstFrame) {
                            firstFrame = false
                            scale = scaleValue
                            offsetX = canvasSize.x * (scale - 1) / 2
                            offsetY = canvasSize.y * (scale - 1) / 2

                            baseX = matrixValues[2]
                            baseY = matrixValues[5]
                            // Set only once, e.g. 90px at a first scale of 0.5 becomes 180.
                            BrushEngineManager.setBrushBaseSize(baseBrushSize / scale)
                        }

                        // x is how far the image centre has moved since the first matrix: with
                        // canvas width 1000 and first scale 0.5, offsetX is -250, so zooming to
                        // 1.0 with the same translation gives x = tx + 0 + 250 - tx = 250.
                        val x = matrixValues[2] + canvasSize.x * (scaleValue - 1) / 2 - offsetX - baseX
                        val y = matrixValues[5] + canvasSize.y * (scaleValue - 1) / 2 - offsetY - baseY
                        BrushEngineManager.setScale(scaleValue)
                        // The engine receives y negated.
                        BrushEngineManager.setPosition(x, -y)
                    }

                })
            }
        })
    }

    private fun getSampleSize(): Int {
        val options = BitmapFactory.Options()
        // Reads only the bounds, so no pixel memory is allocated; a file that can't be decoded
        // reports -1 sizes and keeps 1.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        var inSampleSize = 1
        val originalWidth = options.outWidth
        val originalHeight = options.outHeight
        // 6000x4000 gives 4 (the smallest power of two keeping 6000 within 2560); anything up to 2560 on both sides keeps 1.
        if (originalWidth <= maxSize && originalHeight <= maxSize) {
        } else if (originalWidth >= originalHeight) {
            // Only the longer side is checked, and the value only doubles, so the decoder always
            // gets a power of two.
            while (originalWidth / inSampleSize > maxSize) inSampleSize *= 2
        } else {
            while (originalHeight / inSampleSize > maxSize) inSampleSize *= 2
        }
        Logger.i(tag, "canvas bitmap, inSampleSize:$inSampleSize")
        return inSampleSize
    }
    /**
     * Queued so the save runs on the GL thread after touch tasks already queued; the callback is
     * called on that thread with path and the source bitmap.
     */
    fun saveAsPng(path: String, listener: SaveCallback) {
        queueEvent(object : Runnable {
            override fun run() {
                BrushEngineManager.savePaintLayerToPNG(path)
                listener.onSaved(path,bitmap)
            }
        })
    }
    /**
     * Called on the GL thread from onSurfaceCreated; returns the size handed to the engine, or
     * (0,0) with no canvas created when decoding fails.
     */
    fun loadCanvasBitmap(): Point {
        val orientation = MiscUtils.getExifRotation(filePath)
        val options = BitmapFactory.Options()
        options.inSampleSize = getSampleSize()
        bitmap = BitmapFactory.decodeFile(filePath, options)
        bitmap?.apply {
            val matrix = Matrix()
            // A 90 or 270 degree EXIF rotation swaps width and height, and the engine gets the
            // rotated size.
            if (orientation != 0) {
                matrix.postRotate(orientation.toFloat())
                bitmap = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
            }
            // Passes both the view size and the image size along with its pixel bytes.
            BrushEngineManager.createCanvas(
                this@BrushCanvasView.width, this@BrushCanvasView.height,
                bitmap!!.width, bitmap!!.height,
                BitmapBytesUtils.toByteArray(bitmap!!)
            )
            return Point(bitmap!!.width, bitmap!!.height)
        }
        Logger.e(tag, "get empty content")
        return Point(0, 0)
    }

    fun applyBackgroundColor() {
        val color = Color.parseColor(backgroundColor)
        BrushEngineManager.setBackgroundColor(color)
    }

    /**
     * Queued rather than run directly, so it comes after touch tasks already queued and runs on
     * the GL thread that makes the engine calls; tasks queued later see isDestroy and skip.
     */
    fun destroy() {
        queueEvent(object : Runnable {
            override fun run() {
                isDestroy = true
                if (isInitFinish){
                    BrushEngineManager.destroy()
                }
            }
        })
    }

    /**
     * Runs on the UI thread and always returns true, so the view consumes every event. The
     * attacher sees each event first. When handleTouch returns 2, nothing goes to the engine, and
     * a stroke still drawing is closed with a queued ACTION_UP at the current point.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return true
        }
        var upMode = 0
        if (event.action == MotionEvent.ACTION_DOWN) {
            touchCallback?.onTouchDown()
        }
        if (event.action == MotionEvent.ACTION_UP) {
            // The up mode is read before handleTouch gets this ACTION_UP; a value of 2 suppresses
            // onTouchUp and blocks forwarding below.
            upMode = attacherBrush.getUpMode()
            Logger.i("BrushActivity", "upMode: $upMode, action: ${event.action}")
            if (upMode != 2) {
                touchCallback?.onTouchUp()
            }
        }
        val action = event.action
        val x = event.x
        val y = event.y
        val ret = attacherBrush.handleTouch(event)
        if (ret == 2) {
            if (drawing) {
                queueEvent(TouchUpTask(x, y, this@BrushCanvasView))
                drawing = false
            }
            return true
        }
        // Only MOVE sets drawing, so a lone ACTION_DOWN doesn't make the claimed branch send an
        // ACTION_UP.
        if (upMode != 2 && resApply) {
            if (action == MotionEvent.ACTION_MOVE) {
                drawing = true
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                drawing = false
            }
            queueEvent(TouchEventTask(action, x, y, this@BrushCanvasView))
        }
        return true
    }
    /**
     * Set and cleared on the UI thread.
     */
    private var drawing = false

    interface TouchCallback {
        fun onTouchUp()
        fun onTouchDown()
    }

    interface SaveCallback {
        fun onSaved(path:String,bitmap: Bitmap?)
    }
    private var touchCallback: TouchCallback? = null

    fun setResApply(resApply: Boolean) {
        this.resApply = resApply
    }


    fun setTouchCallback(callback: TouchCallback) {
        this.touchCallback = callback
    }

    fun setFilePath(filePath: String) {
        this.filePath = filePath
    }

    /**
     * Coordinates are copied because the task runs later on the GL thread.
     */
    class TouchUpTask(private val x: Float, private val y: Float, private val view: BrushCanvasView) : Runnable {
        override fun run() {
            if (view.isDestroy){
                return
            }
            BrushEngineManager.touchEvent(MotionEvent.ACTION_UP, x, y)
        }
    }

    /**
     * Overrides drawing; while it is false, a touch claimed by the attacher queues no ACTION_UP.
     */
    fun setDrawing(drawing: Boolean) {
        this.drawing = drawing
    }

    /**
     * Forwards any action unchanged, including ACTION_DOWN and ACTION_CANCEL, and is skipped after
     * destroy.
     */
    class TouchEventTask(private val action: Int, private val x: Float, private val y: Float, private val view: BrushCanvasView) : Runnable {
        override fun run() {
            if (view.isDestroy){
                return
            }
            BrushEngineManager.touchEvent(action, x, y)
        }

    }

}
