package com.lemon.brush.canvas

import android.content.Context
import android.graphics.Matrix
import android.graphics.Bitmap
import android.graphics.RectF
import android.view.MotionEvent
import android.view.ScaleGestureDetector

/**
 * Fits an image into the host and lets two fingers zoom and pan it; one finger draws. The display
 * matrix maps image coordinates to host coordinates; a single-finger stroke is handed to the path
 * receiver from its start to its end point when the finger lifts.
 */
class BrushAttacher(context: Context, private val host: CanvasHost) {

    /**
     * Told after every change of the display matrix.
     */
    interface AttacherListener {
        fun onMatrixChanged(brushAttacher: BrushAttacher)
    }

    private val baseMatrix = Matrix()
    private val gestureMatrix = Matrix()
    private val displayMatrix = Matrix()
    private var listener: AttacherListener? = null
    private var pathReceiver: PathReceiver? = null
    private var imageWidth = 0
    private var imageHeight = 0

    // A second finger during a touch makes the whole touch a gesture: no stroke, up mode 2.
    private var multiTouch = false
    private var upMode = 0
    private var startX = 0f
    private var startY = 0f
    private var lastFocusX = 0f
    private var lastFocusY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val current = currentScale()
            // The zoom stays between the fitted size and four times it.
            val target = (current * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = target / current
            gestureMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            notifyMatrixChanged()
            return true
        }
    })

    fun setOnMatrixChangeListener(listener: AttacherListener) {
        this.listener = listener
    }

    fun setPathReceiver(receiver: PathReceiver) {
        pathReceiver = receiver
    }

    fun setBitmap(bitmap: Bitmap?) {
        bitmap?.let { setImageSize(it.width, it.height) }
    }

    /**
     * Fits an image of this size into the host, centred and whole, and drops any zoom or pan.
     */
    fun setImageSize(width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
        baseMatrix.reset()
        gestureMatrix.reset()
        if (width > 0 && height > 0 && host.width > 0 && host.height > 0) {
            baseMatrix.setRectToRect(
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                RectF(0f, 0f, host.width.toFloat(), host.height.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
        }
        notifyMatrixChanged()
        host.onCanvasReady()
    }

    /**
     * Copies the display matrix (image to host coordinates) into out.
     */
    fun getDisplayMatrix(out: Matrix) {
        out.set(displayMatrix)
    }

    /**
     * 2 when the last finished touch was a two-finger gesture, 0 when it was a stroke.
     */
    fun getUpMode(): Int = upMode

    /**
     * Feeds one touch event. Returns 2 while the touch is a two-finger gesture (the caller must
     * not draw it), 0 otherwise.
     */
    fun handleTouch(event: MotionEvent): Int {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                multiTouch = false
                startX = event.getX(0)
                startY = event.getY(0)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                multiTouch = true
                updateFocus(event)
            }
            MotionEvent.ACTION_MOVE -> if (multiTouch && event.pointerCount > 1) {
                val focusX = focusX(event)
                val focusY = focusY(event)
                gestureMatrix.postTranslate(focusX - lastFocusX, focusY - lastFocusY)
                lastFocusX = focusX
                lastFocusY = focusY
                notifyMatrixChanged()
            }
            MotionEvent.ACTION_POINTER_UP -> updateFocus(event, event.actionIndex)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                upMode = if (multiTouch) 2 else 0
                if (!multiTouch && event.actionMasked == MotionEvent.ACTION_UP) {
                    pathReceiver?.passVector(startX, startY, event.getX(0), event.getY(0))
                }
            }
        }
        if (multiTouch) {
            scaleDetector.onTouchEvent(event)
        }
        return if (multiTouch) 2 else 0
    }

    private fun currentScale(): Float {
        val values = FloatArray(9)
        gestureMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    private fun updateFocus(event: MotionEvent, skipIndex: Int = -1) {
        lastFocusX = focusX(event, skipIndex)
        lastFocusY = focusY(event, skipIndex)
    }

    private fun focusX(event: MotionEvent, skipIndex: Int = -1): Float {
        var sum = 0f
        var count = 0
        for (i in 0 until event.pointerCount) {
            if (i == skipIndex) continue
            sum += event.getX(i)
            count++
        }
        return if (count > 0) sum / count else 0f
    }

    private fun focusY(event: MotionEvent, skipIndex: Int = -1): Float {
        var sum = 0f
        var count = 0
        for (i in 0 until event.pointerCount) {
            if (i == skipIndex) continue
            sum += event.getY(i)
            count++
        }
        return if (count > 0) sum / count else 0f
    }

    private fun notifyMatrixChanged() {
        displayMatrix.set(baseMatrix)
        displayMatrix.postConcat(gestureMatrix)
        listener?.onMatrixChanged(this)
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 4f
    }
}
