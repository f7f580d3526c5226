/*
 * Image view that lets the user pinch-zoom and drag a picture by driving the image matrix itself;
 * the scale type is forced to MATRIX. When the view and the drawable both have sizes,
 * onGlobalLayout builds a base matrix that centres the picture and scales it to fill the view
 * width; that scale becomes minScale, and four times it becomes maxScale. Touch events go first to
 * a tap detector, then to the pinch detector (onScale), then to the drag logic in onTouch; each
 * change is posted onto the shared matrix, kept in bounds or centred, and written back through
 * imageMatrix. When the finger lifts, a picture narrower than the view animates back to the base
 * matrix. Parent interception is turned on and off so that an enclosing container only gets swipes
 * the picture cannot use.
 */
package com.draletro.beauty.uiwidget.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.draletro.beauty.libbaseuicomponent.screen.ScreenUtils
import com.google.android.material.animation.MatrixEvaluator
import com.lm.components.log.Logger

import java.util.Locale

import kotlin.math.sqrt

class ScaleImageView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attributeSet, defStyleAttr), ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    private var unitScale = 1f

    //最大放大倍数
    private var maxScale = 4f

    //最小缩小倍数
    private var minScale = 0f

    private val mScaleGestureDetector: ScaleGestureDetector

    /**
     * Average pointer position from the previous event; drag distances are measured from it.
     */
    private var lastFocusX: Float = 0.toFloat()
    private var lastFocusY: Float = 0.toFloat()

    /**
     * Pointer count of the previous event; when it changes, the drag origin is reset so that
     * adding or lifting a finger does not make the picture jump.
     */
    private var lastPointerCount: Int = 0

    /**
     * Working matrix that each gesture posts into; it is assigned to imageMatrix after every
     * change.
     */
    private var matrix: Matrix = Matrix()

    /**
     * Copy of the fit-to-width matrix, used as the target of the snap-back animation.
     */
    private var baseMatrix: Matrix = Matrix()

    /**
     * Makes onGlobalLayout build the base matrix only once.
     */
    private var baseSizeSet: Boolean = false

    private var downRawX: Float = 0.toFloat()
    private var downRawY: Float = 0.toFloat()

    private var isFinish: Boolean = false

    private var exitCallback: ExitCallback? = null

    private var lastEvent: MotionEvent? = null

    private val gestureDetector: GestureDetector

    /**
     * 1.5 times the platform's scaled touch slop, in pixels.
     */
    private val touchSlop: Double

    private var isDragging: Boolean = false

    private var canMoveHorizontally: Boolean = false

    private var canMoveVertically: Boolean = false

    // 单击事件监听器
    private var singleTapListener: OnSingleTapListener? = null

    // 背景透明度
    var backgroundAlpha: Float = 1f

    private var positionY = 0f

    // 手指触碰到屏幕时的时间戳，用于区分自己的单击事件
    var touchDownTime = 0L

    private val screenHeight: Int

    /**
     * Scales around the pinch focus point, then moves the result back inside the view or centres
     * it.
     */
    override fun onScale(detector: ScaleGestureDetector?): Boolean {
        detector?.let {
            var scaleFactor = detector.scaleFactor
            val scale = getScale()
            if (drawable == null) {
                return true
            }
            // Zooming in is allowed below maxScale and zooming out above a quarter of minScale,
            // and the factor is clamped to stay in that range. With minScale 2, scale 7 and factor
            // 1.5 the result would be 10.5, so the factor becomes 8/7 and the scale lands on 8.
            if (scale < maxScale && scaleFactor > 1.0f || scale > minScale * 0.25 && scaleFactor < 1.0f) {
                if ((scale * scaleFactor).toDouble() < minScale * 0.25) {
                    scaleFactor = minScale * 0.25f / scale
                }
                if (scale * scaleFactor > maxScale) {
                    scaleFactor = maxScale / scale
                }
                matrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
                adjustBoundsAndCenter()
                imageMatrix = matrix
            }
        }
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector?) {

    }

    /**
     * Gets the drag distance from the average pointer position, so one-finger and multi-finger
     * drags behave the same.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        logTouch("onTouch", event)
        // 单击判定：单击时gestureDetector会回调事件告诉这里不需要执行下方逻辑，退出即可
        if (gestureDetector.onTouchEvent(event)) {
            return true
        }

        if (mScaleGestureDetector.onTouchEvent(event)) {
            parent.requestDisallowInterceptTouchEvent(true)
        }

        val pointerCount = event!!.pointerCount

        var focusX = 0f
        var focusY = 0f
        for (i in 0 until pointerCount) {
            focusX += event.getX(i)
            focusY += event.getY(i)
        }

        focusX /= pointerCount
        focusY /= pointerCount

        // A new finger count restarts the drag from the current focus, so the next move gives a
        // delta of zero instead of a jump.
        if (lastPointerCount != pointerCount) {
            isDragging = false
            lastFocusX = focusX
            lastFocusY = focusY
        }
        lastPointerCount = pointerCount

        // Above the fit scale the slop check is skipped, so a zoomed picture moves at once.
        if (getScale() > minScale) {
            isDragging = true
        }

        var rectF = getMatrixRecF()
        val action = event.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                lastEvent = event
                positionY = top.toFloat()
                touchDownTime = System.currentTimeMillis()
                // While the picture overflows the view in either direction, the parent may not
                // take the gesture.
                if (rectF.width() > width + 0.01 || rectF.height() > height + 0.01) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (rectF.width() > width + 0.01 || rectF.height() > height + 0.01) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                var dx = focusX - lastFocusX
                var dy = focusY - lastFocusY
                // When the picture's left edge already touches the view and the finger moves
                // right, or the right edge touches and it moves left, the parent is allowed to
                // intercept again, e.g. to page.
                if (dx > 0 && rectF.left == 0f) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                if (dx < 0 && rectF.right == width.toFloat()) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }


                if (!isDragging) {
                    isDragging = isMovedBeyondSlop(dx, dy)
                }
                if (isDragging && drawable != null) {
                    canMoveVertically = true
                    canMoveHorizontally = true
                    // An axis on which the picture is smaller than the view is locked, and
                    // limitTranslation leaves that axis alone.
                    if (rectF.width() < width) {
                        canMoveHorizontally = false
                        dx = 0f
                    }
                    if (rectF.height() < height) {
                        canMoveVertically = false
                        dy = 0f
                    }
                    matrix.postTranslate(dx, dy)
                    limitTranslation()
                    imageMatrix = matrix
                }
                lastFocusX = focusX
                lastFocusY = focusY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastPointerCount = 0
                // Only the width is compared, so a picture that was pinched narrower than the view
                // animates back to the base matrix.
                resetIfSmaller()
                animateResetView()
                Logger.e("ScaleImageView", "手指抬起")
                lastEvent = null
                singleTapListener?.onDragStateChanged(false)
            }
        }
        // At any zoom other than the fit scale, the parent is kept from intercepting.
        if (getScale() != minScale) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return true
    }

    private fun logTouch(name: String, event: MotionEvent?) {
    }

    private fun isMovedBeyondSlop(dx: Float, dy: Float): Boolean {
        return sqrt((dx * dx + dy * dy).toDouble()) > touchSlop
    }

    /**
     * Interpolates from a copy of the current matrix to a copy of the base matrix over 300 ms;
     * each frame is applied through setMatrix.
     */
    private fun animateToBaseMatrix() {
        val start = Matrix(matrix)
        val end = Matrix(baseMatrix)
        val animator = ValueAnimator.ofObject(MatrixEvaluator(), start, end).setDuration(300)
        animator.addUpdateListener { animation ->
            val matrix = animation?.getAnimatedValue()
            if (matrix != null) {
                setMatrix(matrix as Matrix)
            }
        }
        animator.start()
    }

    /**
     * Animates the view's own scale and translation back to neutral, not the image matrix. While
     * the animated fraction is above backgroundAlpha, the parent's background is tinted white with
     * that fraction as its alpha.
     */
    private fun animateResetView() {
        this.animate().setDuration(200).scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                .setUpdateListener { animation ->
                    if (backgroundAlpha < animation.animatedFraction) {
                        (parent as ViewGroup).setBackgroundColor(
                                getBackgroundColor(animation.animatedFraction)
                        )
                    }
                }.start()
    }

    /**
     * On each axis, a picture at least as large as the view has any gap at an edge closed, and a
     * picture smaller than the view is centred. For example, a view 1000 wide with the picture
     * spanning 100 to 700 gets sumx = 500 - 700 + 300 = 100, which moves its centre from 400 to
     * 500.
     */
    private fun adjustBoundsAndCenter() {
        val rectF = getMatrixRecF()
        val width = width
        val height = height
        var sumx = 0f
        var sumy = 0f
        if (rectF.width() >= width) {
            sumx = if (rectF.left > 0) -rectF.left else 0f
            if (rectF.right < width) {
                sumx = width - rectF.right
            }
        }
        if (rectF.height() >= height) {
            if (rectF.top > 0) {
                sumy = -rectF.top

            }
            if (rectF.bottom < height) {
                sumy = height - rectF.bottom
            }
        }
        if (rectF.width() < width) {
            sumx = width * 1.0f / 2f - rectF.right + rectF.width() / 2
        }
        if (rectF.height() < height) {
            sumy = height * 1.0f / 2f - rectF.bottom + rectF.height() / 2
        }
        matrix.postTranslate(sumx, sumy)
    }

    /**
     * Pulls back an edge that has come inside the view, only on axes that onTouch left movable.
     */
    private fun limitTranslation() {
        val rectF = getMatrixRecF()
        val width = width.toFloat()
        val height = height.toFloat()
        var sumx = 0f
        var sumy = 0f

        if (rectF.top > 0 && canMoveVertically) {
            sumy = -rectF.top
        }
        if (rectF.bottom < height && canMoveVertically) {
            sumy = height - rectF.bottom
        }
        if (rectF.left > 0 && canMoveHorizontally) {
            sumx = -rectF.left
        }
        if (rectF.right < width && canMoveHorizontally) {
            sumx = width - rectF.right
        }
        matrix.postTranslate(sumx, sumy)
    }

    private fun resetIfSmaller() {
        val rectF = getMatrixRecF()
        if (rectF.width() < this.width) {
            animateToBaseMatrix()
        }
    }

    /**
     * Bounds of the drawable after mapping through the working matrix; without a drawable it is an
     * empty rect at the origin.
     */
    private fun getMatrixRecF(): RectF {
        val matrix = matrix
        val rectF = RectF()
        val drawable = drawable
        if (drawable != null) {
            rectF.set(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
            matrix.mapRect(rectF)
        }
        return rectF
    }

    /**
     * Reads the x-scale entry of the matrix; this counts as the zoom level because every change is
     * a uniform scale plus a translation.
     */
    fun getScale(): Float {
        matrix.apply {
            var values = FloatArray(9)
            getValues(values)
            return values[0]
        }
    }

    private fun setFinish(finish: Boolean) {
        Logger.d("ScaleImageView", "页面关闭 $finish")
        isFinish = finish
    }

    fun setExitCallback(viewCall: ExitCallback) {
        exitCallback = viewCall
    }

    fun setMatrix(matrix: Matrix) {
        this.matrix = matrix
        imageMatrix = matrix
    }

    /**
     * Builds a white colour with the clamped alpha. For example, 0.5 gives 127, which is "7f",
     * then "#7fFFFFFF"; a single hex digit gets a leading zero.
     */
    fun getBackgroundColor(alpha: Float): Int {
        return Math.min(1.0f, Math.max(0.0f, alpha)).let {
            Integer.toHexString(((it * 255).toInt()))
                    .lowercase(Locale.ROOT)
        }.let {
            "#${"${if (it.length < 2) "0" else ""}$it"}FFFFFF"
        }.let {
            Color.parseColor(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Also called once at once, in case the layout is already complete when the view is
        // attached.
        viewTreeObserver.addOnGlobalLayoutListener(this)
        onGlobalLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        if (drawable == null) {
            return
        }

        // Waits until the drawable and the view both report positive sizes.
        if (!baseSizeSet) {
            drawable?.let { drawable ->
                if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0 && width > 0 && height > 0) {
                    baseSizeSet = true
                    val width = width
                    val height = height
                    val intrinsicWidth = drawable.intrinsicWidth

                    val intrinsicHeight = drawable.intrinsicHeight
                    minScale = 1f * width / intrinsicWidth
                    maxScale = minScale * 4

                    // Integer division, so odd sizes round before centring.
                    val translationX = width / 2 - intrinsicWidth / 2
                    val translationY = height / 2 - intrinsicHeight / 2

                    matrix.postTranslate(translationX.toFloat(), translationY.toFloat())
                    // Scaling about the view centre after centring the picture makes it exactly as
                    // wide as the view. For example, a 1080x1920 view and a 540x960 drawable give
                    // minScale 2, maxScale 8, an offset of (270, 480), and final bounds 0..1080 by
                    // 0..1920.
                    matrix.postScale(minScale, minScale, (width / 2).toFloat(), (height / 2).toFloat())
                    imageMatrix = matrix
                    baseMatrix = Matrix(matrix)
                }
            }
        }
    }

    fun setOnSingleTapListener(listener: OnSingleTapListener) {
        singleTapListener = listener
    }

    init {
        mScaleGestureDetector = ScaleGestureDetector(context, this)
        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = (viewConfiguration.scaledTouchSlop * 1.5).toDouble()
        // Starts as true, so the first move after attaching is not held back by the slop check.
        isDragging = true
        backgroundAlpha = 1f


        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent, e2: MotionEvent,
                                 velocityX: Float, velocityY: Float): Boolean {
                if (getScale() > minScale) {
                    return false
                }
                Logger.e("ScaleImageView", "${e2.rawX - e1.rawX}---------${e2.rawY - e1.rawY}")
                return false
            }

            // Returns true only when the tap ends within 200 ms of the last down, which makes
            // onTouch stop there. The listener is told about every tap either way.
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                singleTapListener?.let {
                    it.onSingleTap()
                }

                Logger.e("ScaleImageView", "onSingleTapUp: time = ${System.currentTimeMillis() - touchDownTime}")
                return System.currentTimeMillis() - touchDownTime < 200L
            }
        })

        // Set through super so the matrix scale type is in place before any matrix is assigned;
        // imageMatrix only takes effect with MATRIX.
        super.setScaleType(ImageView.ScaleType.MATRIX)
        setOnTouchListener(this)
        screenHeight = ScreenUtils.getScreenHeight(getContext())
    }
}
