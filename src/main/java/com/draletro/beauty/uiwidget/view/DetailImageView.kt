/*
 * An image view that fits its drawable to the view's width, lets the user pinch-zoom and pan it
 * through a private Matrix, and lets a one-finger vertical drag at base scale shrink the view,
 * fade the parent's background and request an exit. onGlobalLayout computes baseScale, maxScale
 * and initMatrix once, and zooming, panning and snap-back are all measured against them. Touch
 * events reaching onTouch go first to a tap detector, then to a ScaleGestureDetector whose onScale
 * edits the matrix, and then to the pan and dismiss-drag logic. On release, a narrower-than-view
 * image animates back to initMatrix, and then either the exit callback fires or the view animates
 * back into place.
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
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import com.google.android.material.animation.MatrixEvaluator
import com.lm.components.log.Logger
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * 支持缩放、拖动以及下拉退出的图片控件
 */
class DetailImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs),
    ScaleGestureDetector.OnScaleGestureListener,
    View.OnTouchListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    // 记录上一次多点触控的数量
    private var lastPointerCount = 0

    // 记录上次多点触碰的中心点
    private var lastCenterX = 0f
    /**
     * Average position of all pointers at the previous event; pan deltas are measured from it, and
     * it is reset when the pointer count changes so that a finger landing or lifting does not make
     * the image jump.
     */
    private var lastCenterY = 0f
    /**
     * Minimum centroid travel, in pixels, before a pan counts as movement; compared in
     * exceedsTouchSlop.
     */
    private var touchSlop = 0.0
    private var hasMoved = false
    /**
     * canScrollX and canScrollY are recomputed on each pan move and read by clampTranslation, so
     * edge clamping happens only on axes where the image is larger than the view.
     */
    private var canScrollX = false
    private var canScrollY = false

    /**
     * 拖动缩放
     */
    private var downRawX = 0f
    /**
     * Raw screen coordinates from ACTION_DOWN; the dismiss drag is measured from them rather than
     * per event, so its transform is absolute.
     */
    private var downRawY = 0f
    /**
     * Vertical distance from the down point, positive when dragging downward.
     */
    private var offsetY = 0f
    /**
     * Background alpha fraction set during the dismiss drag; the return animation only brightens
     * the background once its progress exceeds this value.
     */
    @JvmField
    var bgAlpha = 0f

    /**
     * 退出拖动回调
     */
    @JvmField
    var exitCallback: ExitCallback? = null

    /**
     * 正在拖动缩放退出
     */
    @JvmField
    var isDismissing = false

    /**
     * 缩放手势
     */
    private lateinit var mScaleGestureDetector: ScaleGestureDetector

    /**
     * 手势
     */
    private lateinit var gestureDetector: GestureDetector

    /**
     * onSingleTapUp returns false, so a tap does not consume the event and onTouch still runs its
     * release handling for it.
     */
    init {
        mScaleGestureDetector = ScaleGestureDetector(context, this)
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                singleTapListener?.onSingleTap()
                return false
            }
        })
    }


    /**
     * Reference to the down event of the current gesture; it is cleared on release when the page
     * is not finishing.
     */
    private var downEvent: MotionEvent? = null
    @JvmField
    var downTime = 0L

    /**
     * 是否关闭页面
     */
    @JvmField
    var isFinish = false

    /**
     * View scale applied during the dismiss drag; createTouchPoint also uses it to size the exit
     * point. It stays 0 until the first drag transform runs.
     */
    private var dismissScale = 0f
    /**
     * Guards onGlobalLayout so that the base matrix is built only once; nothing shown here clears
     * it again.
     */
    private var initialized = false
    /**
     * Fit-to-width scale, equal to view width divided by drawable width; handleTouchMove enables
     * the dismiss drag only when the current scale equals it exactly.
     */
    @JvmField
    var baseScale = 0f
    private var maxScale = 0f

    //保留初始matrix，作为恢复时使用, 初始matrix是居中，整页宽度
    private var initMatrix: Matrix? = null
    /**
     * Working matrix that pan and zoom change in place before pushing it with setImageMatrix;
     * setMatrix swaps in a different instance.
     */
    private var imageMatrix: Matrix = Matrix()

    /**
     * 按下时控件的top
     */
    private var positionY:Float = 0f

    /**
     * 单击监听，也接收拖动状态变化
     */
    @JvmField
    var singleTapListener: OnSingleTapListener? = null

    /**
     * 获取屏幕的高度用于处理退出的拖动比例
     */
    private var screenHeight = context.resources.displayMetrics.heightPixels


    private fun logEvent(tag: String, event: MotionEvent) {
    }

    /**
     * Uses Euclidean distance, so dx=3 and dy=4 give 5, which is then compared with touchSlop.
     */
    private fun exceedsTouchSlop(dx: Float, dy: Float): Boolean {
        val distance = sqrt((dx * dx + dy * dy).toDouble())
        return distance > touchSlop
    }

    /**
     * 处理主动拖动时的触发效果
     */
    private fun applyDragTransform(dx: Float, dy: Float) {
        // Does nothing unless a dismiss is active. Scale and background update only while the drag
        // is under a quarter of the screen; beyond that the view keeps its last scale and only
        // follows the finger. For example, with screenHeight 2000 and offsetY 300: dismissScale =
        // 0.85 and bgAlpha = 1 - 300/1000 = 0.7.
        if (!isDismissing) return
        if (Math.abs(offsetY) < screenHeight / 4) {
            dismissScale = 1f - Math.abs(offsetY) / screenHeight
            bgAlpha = 1f - Math.abs(dy) / (screenHeight / 2)

            ViewCompat.setScaleX(this, dismissScale)
            ViewCompat.setScaleY(this, dismissScale)
            (parent as ViewGroup).setBackgroundColor(fractionToColor(bgAlpha))
        }
        ViewCompat.setTranslationX(this, dx)
        ViewCompat.setTranslationY(this, dy)
    }

    /**
     * 重置matrix
     */
    private fun animateResetMatrix() {
        // Both matrices are copied so the animation interpolates between fixed snapshots; each
        // frame hands a new Matrix to setMatrix, which replaces imageMatrix.
        val newImageMatrix = Matrix(imageMatrix)
        val newInitMatrix = Matrix(initMatrix)
        val animator = ValueAnimator.ofObject(MatrixEvaluator(), newImageMatrix, newInitMatrix).setDuration(300)
        animator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue
            if (animatedValue != null) {
                setMatrix(animatedValue as Matrix)
            }
        }
        animator.start()
    }

    /**
     * 手指放开处理当前退出状态
     */
    private fun animateReturnToPosition() {
        // Restores view scale and translation over 200 ms. The background is raised only when
        // progress passes bgAlpha, so from 0.7 it stays dim until 70% of the way through and then
        // reaches opaque white, never dropping first.
        val animator = animate()
            .setDuration(200)
            .scaleX(1f)
            .scaleY(1f)
            .translationX(0f)
            .translationY(0f)
            .setUpdateListener { animation ->
                if (bgAlpha < animation.animatedFraction) {
                    (parent as ViewGroup).setBackgroundColor(fractionToColor(animation.animatedFraction))
                }
            }
        animator.start()
    }

    /**
     *  居中
     */
    private fun centerImage() {
        // Per axis: if the image is at least as large as the view, edge gaps are closed; if it is
        // smaller, the image is centred. Centring uses half the view size minus the image centre:
        // for a view 1000 wide and an image spanning 100..700, deltaX = 500 - 700 + 300 = 100.
        val rectF = getMatrixRecF()

        var deltaX = 0f
        var deltaY = 0f

        val width = width
        val height = height
        if (rectF.width() >= width) {
            if (rectF.left > 0) {
                deltaX = -rectF.left
            }
            if (rectF.right < width) {
                deltaX = width - rectF.right
            }
        }

        if (rectF.height() >= height) {
            if (rectF.top > 0) {
                deltaY = -rectF.top
            }
            if (rectF.bottom < height) {
                deltaY = height - rectF.bottom
            }

        }

        if (rectF.width() < width) {
            deltaX = width.toFloat() * 0.5f - rectF.right + 0.5f * rectF.width()
        }

        if (rectF.height() < height) {
            deltaY = height.toFloat() * 0.5f - rectF.bottom + 0.5f * rectF.height()
        }
        imageMatrix.postTranslate(deltaX, deltaY)
    }


    /**
     * 矩阵的位移处理
     */
    private fun clampTranslation() {
        // Only axes flagged scrollable are clamped. When the image is larger than the view, at
        // most one side can show a gap, so the later checks overwriting deltaX or deltaY does not
        // lose a correction.
        val rectF = getMatrixRecF()

        var deltaX = 0f
        var deltaY = 0f

        val width = width
        val height = height

        // 图片顶部在下方
        if (rectF.top > 0 && canScrollY) {
            deltaY = -rectF.top
        }
        // 图片底部在上方
        if (rectF.bottom < height && canScrollY) {
            deltaY = height - rectF.bottom
        }
        // 图片左侧在右侧
        if (rectF.left > 0 && canScrollX) {
            deltaX = -rectF.left
        }
        // 图片右侧在左侧
        if (rectF.right < width && canScrollX) {
            deltaX = width - rectF.right
        }
        imageMatrix.postTranslate(deltaX, deltaY)
    }

    /**
     * 有可视空间情况下,将图片放到原来的位置
     */
    private fun snapBackIfNarrow() {
        // Called on release: if zooming left the image narrower than the view, it animates back to
        // the initial fit-to-width matrix.
        val rectF = getMatrixRecF()
        val width = width
        if (rectF.width() < width) {
            animateResetMatrix()
        }
    }

    /**
     * 获取图片经过当前矩阵变换后的区域
     */
    private fun getMatrixRecF(): RectF {
        // Maps the drawable's intrinsic bounds through imageMatrix into view coordinates; with no
        // drawable it returns an empty rect at the origin.
        val matrix = imageMatrix
        val rectF = RectF()
        val d = drawable
        if (d != null) {
            // 默认是左上角为基准点
            rectF[0f, 0f, d.intrinsicWidth.toFloat()] = d.intrinsicHeight.toFloat()
            matrix.mapRect(rectF)
        }
        return rectF
    }

    /**
     * Adds half the scaled size to the view's window position: at location (100, 400), width 1000
     * and dismissScale 0.8, x = 100 + 400 = 500. The scaled width is passed as the size.
     */
    fun createTouchPoint(event: MotionEvent): ExitDragEvent {
        val outPos = IntArray(2)
        getLocationInWindow(outPos)
        return ExitDragEvent(event,
            (outPos[0] + width * dismissScale / 2).toInt(),
            (outPos[1] + height * dismissScale / 2).toInt(),
            width * dismissScale)
    }

    /**
     * Clamps t to 0..1 and turns it into a two-digit lowercase hex alpha over white: 0.5 gives
     * 127, "7f", #7fFFFFFF; 0.03 gives 7, padded to "07".
     */
    fun fractionToColor(t: Float): Int {
        val fraction = min(1f, max(0f, t))
        val hex = Integer.toHexString((255 * fraction).toInt())
        val alphaHex = "${if (hex.length < 2) "0" else ""}${hex.lowercase()}"
        val color = "#${alphaHex}FFFFFF"
        return Color.parseColor(color)
    }

    /**
     * Reads only the X scale, which is enough because onScale always scales both axes by the same
     * factor.
     */
    fun getScale(): Float {
        val values = FloatArray(9)
        imageMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener registered here is removed on detach, so no layout callbacks arrive while
        // the view is detached.
        viewTreeObserver.addOnGlobalLayoutListener(this)
        // This runs once right away, so a drawable set before attach is laid out without waiting
        // for another layout pass when the view already has a size.
        onGlobalLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * Runs on every layout pass but does real work only on the first one where both the view and
     * the drawable have non-zero sizes.
     */
    override fun onGlobalLayout() {
        // 没有Drawable,直接返回
        if (drawable == null) return

        // 这一步确保drawable有效
        if (!initialized && width > 0 && height > 0 && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            initialized = true
            // 获取ImageView容器的宽高
            val containerWidth = width
            val containerHeight = height
            // 获取图片的宽高
            val d = drawable ?: return
            val drawableWidth = d.intrinsicWidth
            val drawableHeight = d.intrinsicHeight
            // 计算图片应该缩放为多少
            // 缩放值等于宽度缩放值 = ImageView原生宽度 / Bitmap图片宽度
            baseScale = containerWidth.toFloat() / drawableWidth
            // 放大的最大值
            maxScale = baseScale * 4
            // 矩阵进行移动
            val dx = containerWidth / 2 - drawableWidth / 2
            val dy = containerHeight / 2 - drawableHeight / 2
            // 通过矩阵进行移动
            imageMatrix.postTranslate(dx.toFloat(), dy.toFloat())
            imageMatrix.postScale(baseScale,
                baseScale,
                (containerWidth / 2).toFloat(),
                (containerHeight / 2).toFloat())
            // 赋值
            setImageMatrix(imageMatrix)
            // Stored as a copy so that later in-place edits of imageMatrix do not alter the reset
            // target.
            initMatrix = Matrix(imageMatrix)
        }
    }

    /**
     * Keeps scale between baseScale*0.25 and maxScale, acting only when the gesture moves toward
     * the allowed side of a bound, and trims the factor so the result lands exactly on that bound.
     * With baseScale 2, maxScale 8, scale 7 and factor 1.5, the factor becomes 8/7. Returning true
     * makes the detector report incremental factors.
     */
    override fun onScale(detector: ScaleGestureDetector?): Boolean {
        if (detector != null) {
            var scaleFactor = detector.scaleFactor
            val scale = getScale()
            if (drawable == null) {
                return true
            }
            //缩放范围控制
            if (scale < maxScale && scaleFactor > 1.0f ||
                scale > baseScale * 0.25 && scaleFactor < 1.0f) {
                //如果超出了缩放范围，则直接设置 scaleFactor
                if (scale * scaleFactor < baseScale * 0.25) {
                    scaleFactor = baseScale * 0.25f / scale
                }
                if (scale * scaleFactor > maxScale) {
                    scaleFactor = maxScale / scale
                }
                //这里的focusX和focusY是相对当前控件的坐标
                imageMatrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
                //缩放后的边界处理
                centerImage()
                setImageMatrix(imageMatrix)
            }
        }
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector?) {
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        logEvent("onTouch", event)

        if (gestureDetector.onTouchEvent(event)) {
            return true
        }

        // While the scale detector takes the event, the parent is asked not to intercept.
        if (mScaleGestureDetector.onTouchEvent(event)) {
            parent.requestDisallowInterceptTouchEvent(true)
        }

        //计算多指的中心点
        val pointerCount = event.pointerCount
        var centerX = 0f
        var centerY = 0f
        for (index in 0 until pointerCount) {
            centerX += event.getX(index)
            centerY += event.getY(index)
        }
        centerX /= pointerCount
        centerY /= pointerCount

        // 判断手指数量是否变化,若手指数量变化,标记手指未移动
        if (lastPointerCount != pointerCount) {
            hasMoved = false
            // 获取手指中点的x、y轴坐标
            lastCenterX = centerX
            lastCenterY = centerY
        }
        lastPointerCount = pointerCount
        // When zoomed past base scale, any movement pans immediately, without the slop check.
        if (getScale() > baseScale) {
            hasMoved = true
        }

        val rectF = getMatrixRecF()
        when (event.action) {
            // 单手指
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                downEvent = event
                positionY = this.top.toFloat()
                downTime = System.currentTimeMillis()

                // The 0.01 tolerance keeps rounding error from marking an image that exactly fits
                // as oversized.
                if (rectF.width() > width + 0.01 || rectF.height() > height + 0.01) {
                    //如果是图片没超出边界的情况不用关闭，都由最外层是否拦截进行设置
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            // 移动
            MotionEvent.ACTION_MOVE -> {
                // Returns true while a dismiss drag is active at base scale, so the pan logic
                // below is skipped.
                if (handleTouchMove(event)) return true

                if (rectF.width() > width + 0.01 || rectF.height() > height + 0.01) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                var dx = centerX - lastCenterX
                var dy = centerY - lastCenterY

                //父控件对于touch事件的拦截重置
                //判断滑动的方向
                if (dx > 0) {
                    // When the image edge is flush with the view edge in the swipe direction,
                    // interception is allowed again so the parent can take the horizontal swipe.
                    if (rectF.left == 0f) {
                        //滑动到了边缘，应该父控件拦截
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                } else if (dx < 0) {
                    if (rectF.right == width.toFloat()) {
                        //滑动到了边缘，应该父控件拦截
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }

                // 判断手指是否移动
                if (!hasMoved) {
                    hasMoved = exceedsTouchSlop(dx, dy)
                }

                if (hasMoved && drawable != null) {
                    canScrollY = true
                    // Both flags start true; the checks below turn off any axis where the image is
                    // smaller than the view.
                    canScrollX = canScrollY
                    // 如果宽度小于控件宽度，不允许横向移动
                    if (rectF.width() < width) {
                        canScrollX = false
                        dx = 0f
                    }
                    // 如果高度小于控件高度，不允许纵向移动
                    if (rectF.height() < height) {
                        canScrollY = false
                        dy = 0f
                    }
                    imageMatrix.postTranslate(dx, dy)
                    clampTranslation()
                    //应用
                    setImageMatrix(imageMatrix)
                }

                //记录上一次手指触碰点
                lastCenterX = centerX
                lastCenterY = centerY
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Resetting the count makes the next gesture take a fresh centroid baseline.
                lastPointerCount = 0
                // 矩阵回弹
                snapBackIfNarrow()
                // isFinish comes from handleTouchMove after a long enough downward drag; the
                // callback is cleared after one call so it cannot fire twice.
                if (isFinish) {
                    exitCallback?.apply {
                        onExitDrag(createTouchPoint(event))
                        exitCallback = null
                    }
                    Logger.e("DraftDetailImageView", "页面返回")
                } else {
                    Logger.e("DraftDetailImageView", "手指抬起")
                    animateReturnToPosition()
                    isDismissing = false
                    downEvent = null
                }
                singleTapListener?.onDragStateChanged(false)
            }
        }

        // At any scale other than base, the parent is kept from intercepting.
        if (getScale() != baseScale) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return true
    }

    /**
     * Active only at exact base scale. isFinish is reset on every move, so dragging back up
     * cancels a pending exit. Multi-finger moves return false. A vertical-dominant drag past 3% of
     * screenHeight starts dismissing (60 px at 2000), and a downward drag past screenHeight/6
     * marks the page to finish (333 px with integer division).
     */
    private fun handleTouchMove(event: MotionEvent): Boolean {
        if (getScale() == baseScale) {
            Logger.d("DraftDetailImageView", "onTouchEvent: event.pointerCount ${event.pointerCount}")
            setFinish(false)
            if (event.pointerCount > 1) return false
            val dx = event.rawX - downRawX
            offsetY = event.rawY - downRawY

            applyDragTransform(dx, offsetY)
            if (Math.abs(dx) > Math.abs(offsetY)) {
                val direction = if (dx < 0) -1 else if (dx == 0f) 0 else 1
            } else {
                // 滑动累计到一定阈值, 进入退出状态
                if (isDismissing || ((Math.abs(offsetY / screenHeight) > 0.03) && (event.pointerCount == 1))) {
                    isDismissing = true
                    singleTapListener?.onDragStateChanged(true)
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                // 下滑, 下滑高度超过屏幕六分之一则退出
                if (!(offsetY < 0) && offsetY > screenHeight / 6) {
                    setFinish(true)
                }
            }
        }
        // Tells onTouch to stop processing the move while the dismiss drag owns the gesture.
        if (getScale() == baseScale && isDismissing) return true
        return false
    }


    fun setExitCallback(callback: ExitCallback) {
        exitCallback = callback
    }

    fun setFinish(isFinish: Boolean) {
        Logger.d("DraftDetailImageView", "页面关闭 $isFinish")
        this.isFinish = isFinish
    }

    /**
     * Replaces the working matrix with the passed instance, so later in-place pans and zooms
     * modify that same object.
     */
    fun setMatrix(matrix: Matrix) {
        imageMatrix = matrix
        setImageMatrix(matrix)
    }

    fun setOnSingleTapListener(listener: OnSingleTapListener) {
        singleTapListener = listener
    }
}
