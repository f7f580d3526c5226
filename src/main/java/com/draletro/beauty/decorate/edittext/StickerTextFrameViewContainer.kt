/*
 * Hosts the on-screen boxes for text stickers and turns touch gestures into moving, rotating and
 * scaling the selected one. Raw touch events go to a TextFrameGestureDetector, whose callbacks
 * feed back into the snapping, rotation and scale-clamping code here. Those then move the frame
 * view and push position and rotation to the StickerTextControl. Selection is tracked by the
 * current frame, a pending frame touched during the gesture and a stack of recently selected
 * frames. These are resolved when the finger lifts, and the per-gesture flags are reset at the
 * same point. The draw pass paints the alignment guides, the center dot and the rotation line
 * inside the preview area.
 */
package com.draletro.beauty.decorate.edittext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.lorsavia.liteinternational.R

import app.media.core.text.model.TextLayerRect
import app.media.core.text.params.TextCanvasParams
import com.lm.components.utils.ScreenUtils
import app.base.common.util.trace.SceneTracker
import app.base.common.widget.core.view.click.guard.GuardFastClick
import app.sticker.core.edit.textframe.StickerTextControl
import app.sticker.core.edit.textframe.StickerTextFrameView
import app.sticker.core.edit.textframe.TextContainerCallback
import app.sticker.core.edit.textframe.TextFrameGestureDetector
import com.lm.components.log.Logger
import app.foundation.core.ui.UiUtils

import java.util.LinkedList
import java.util.Stack

import kotlin.jvm.JvmOverloads
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 字幕的操作容器，操作过程中的缩放、移动、旋转均在此处完成
 */
class StickerTextFrameViewContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The frame that gestures act on; translate, rotate, scale and layout sync all read it, and
     * null means nothing is selected.
     */
    private var mSelectedFrame: StickerTextFrameView? = null
    /**
     * Inset from the preview edges that translateFrame uses to keep part of the box visible.
     */
    private val framePadding = UiUtils.dpToPx(22.0f)
    var hasInit = false
    /**
     * Reused on every draw, set to the preview rect or to the whole view when no preview rect is
     * available.
     */
    private val mClipBounds = RectF()
    /**
     * 文字操作框
     */
    private val frameViews: LinkedList<StickerTextFrameView> = LinkedList()
    /**
     * 已经操作过的字幕，栈，确认即入栈
     */
    private val selectionStack = Stack<StickerTextFrameView>()
    /**
     * 显示对齐的界线
     */
    private var showVerticalGuide = false
    /**
     * Set by applySnap while the frame center is within snapThreshold of a guide, and cleared on
     * ACTION_UP.
     */
    private var showHorizontalGuide = false
    /**
     * 显示水平垂直线相关
     */
    private var showGuides = false
    /**
     * 显示旋转中心相关
     */
    private var showRotateLine = false
    /**
     * 画水平垂直线的画笔
     */
    private val guidePaint = Paint()
    /**
     * 画屏幕中点水平垂直线的画笔
     */
    private val centerGuidePaint = Paint()
    /**
     * 画旋转中心相关的画笔
     */
    private val rotateLinePaint = Paint()
    /**
     * 旋转台中心填充色的画笔
     */
    private val centerFillPaint = Paint()
    /**
     * 旋转台中心描边色的画笔
     */
    private val centerStrokePaint = Paint()
    /**
     * 画旋转中心相关显示的点的半径
     */
    private var dotRadius = 0f
    /**
     * 当前移动距离和旋转累计数据，用于吸附对齐
     */
    private var accumulatedDx = 0f
    /**
     * Holds drag distance not yet applied while the frame is inside a snap window; it is zeroed
     * once the move leaves the window and the whole amount is applied.
     */
    private var accumulatedDy = 0f
    /**
     * Offset of the real angle from the snapped angle; it stays nonzero only while inside a snap
     * window.
     */
    private var accumulatedRotation = 0f
    /**
     * 开始操作时选中框的位置
     */
    private var startPosition = PointF()

    /**
     * 旋转缩放按钮的大小
     */
    private val buttonSize = resources.getDimension(R.dimen.text_frame_btn_size)

    /**
     * 旋转中心的点
     */
    private val centerPoint = PointF(540.0f, 960.0f)

    /**
     * 选中文字图层的参数
     */
    private val layerBounds = TextLayerRect()
    /**
     * 设置缩放最大值为8倍
     */
    private val maxScale = 8F

    /**
     * Begun on ACTION_DOWN and ended on ACTION_UP, ACTION_CANCEL or ACTION_POINTER_UP.
     */
    private var touchTrack: SceneTracker? = SceneTracker.Companion.create("scene_text_touch")

    /**
     * 当选中一个文字框时，点击其他框的逻辑，可以选中其他框
     */
    private var pendingFrame: StickerTextFrameView? = null
    /**
     * Per-gesture flag, reset on ACTION_UP.
     */
    private var frameAdded = false

    /**
     * 进行吸附对齐，所能容忍的距离间隙
     */
    private val snapThreshold: Int = 30

    /**
     * Detector callbacks for drag and rotation; each acts on currentFrameView, so they expect a
     * frame to be selected by the time they run.
     */
    private val transformCallback = object : TextFrameGestureDetector.TransformListener {
        override fun onTranslate(dx: Float, dy: Float, clampPosition: PointF, render: Boolean) {
            // Drags pass through snapping first, which decides the actual offset handed to
            // translateFrame.
            applySnap(dx, dy, clampPosition, currentFrameView!!, render)
        }

        override fun onRotate(degree: Float, render: Boolean) {
            applyRotation(degree, render)
        }

        override fun onTranslateStart() {
            startPosition.set(currentFrameView!!.position)
        }

        override fun onFrameTouched(frameView: StickerTextFrameView) {
            // Only the first frame touched in a gesture becomes pending; later touches are ignored
            // until ACTION_UP clears pendingFrame.
            if (pendingFrame == null) {
                pendingFrame = frameView
            }
            // With nothing selected, the touched frame is selected at once so the same drag can
            // move it; when another frame is already selected, switching waits for the click check
            // on ACTION_UP.
            if (mSelectedFrame == null) {
                selectPendingFrame()
            }
            // frameAdded marks that the gesture touched a frame. If it stays false, ACTION_UP
            // treats the click as a blank click and clears a selection that is not in edit mode.
            frameAdded = true
        }
    }

    private val scaleCallback = object : TextFrameGestureDetector.ScaleListener {
        override fun onScale(scale: Float): Float {
            // The frame's own limit is applied first, then clampPosition with mutateSize true
            // keeps x and y equal, so the x component is the uniform scale.
            val tempScale = mSelectedFrame?.limitScale(scale) ?: scale

            return clampPosition(tempScale, tempScale, true).x
        }
    }

    /**
     * Supplies the origin and preview canvas sizes used to normalize text sizes, plus the guide
     * bounds used for snapping and drawing.
     */
    private val viewportParams = TextCanvasParams()

    private val gestureDetector: TextFrameGestureDetector = TextFrameGestureDetector().also {
        it.setTransformListener(transformCallback)
        it.setScaleListener(scaleCallback)
    }

    init {
        setChildrenDrawingOrderEnabled(true)
        guidePaint.isAntiAlias = true
        guidePaint.color = ContextCompat.getColor(context, R.color.color_ff8ab4)
        guidePaint.strokeWidth = UiUtils.dpToPx(1.0f).toFloat()
        guidePaint.style = Paint.Style.STROKE
        centerGuidePaint.isAntiAlias = true
        centerGuidePaint.color = ContextCompat.getColor(context, R.color.white_twenty_percent)
        centerGuidePaint.strokeWidth = UiUtils.dpToPx(1.0f).toFloat()
        centerGuidePaint.style = Paint.Style.STROKE
        // 虚线的线段和间隔长度
        val dashLength = ScreenUtils.dpToPx(6.0f)
        rotateLinePaint.isAntiAlias = true
        rotateLinePaint.color = ContextCompat.getColor(context, R.color.white_eighty_percent)
        rotateLinePaint.strokeWidth = UiUtils.dpToPx(1.0f).toFloat()
        rotateLinePaint.style = Paint.Style.STROKE
        // Dashes and gaps are the same length.
        rotateLinePaint.pathEffect = DashPathEffect(floatArrayOf(dashLength, dashLength), 0.0f)
        dotRadius = UiUtils.dpToPx(5.0f).toFloat()
        centerStrokePaint.style = Paint.Style.STROKE
        centerStrokePaint.strokeWidth = UiUtils.dpToPx(1.0f).toFloat()
        centerStrokePaint.isAntiAlias = true
        centerStrokePaint.color = ContextCompat.getColor(context, R.color.white_eighty_percent)
        centerFillPaint.style = Paint.Style.FILL
        centerFillPaint.isAntiAlias = true
        centerFillPaint.color = ContextCompat.getColor(context, R.color.white_fifty_percent)
    }

    private val frameListener = object : StickerTextFrameView.OnFrameListener {}

    private var textContainerCallback: TextContainerCallback? = null
    private var textControl: StickerTextControl? = null

    val currentFrameView: StickerTextFrameView?
        get() = mSelectedFrame

    val frameSize: Int
        get() = frameViews.size

    /**
     * Top of selectionStack, which is the frame most recently passed to moveToTop, or null when
     * nothing was ever selected.
     */
    val lastSelectFrame: StickerTextFrameView?
        get() = if (selectionStack.isEmpty()) null else selectionStack.peek()

    fun setTextContainerCallback(callback: TextContainerCallback) {
        textContainerCallback = callback
    }

    /**
     * While textControl is null, clampPosition, applyRotation, translateFrame and
     * updateFrameLayout all leave the frame unchanged.
     */
    fun setTextControl(textControl: StickerTextControl?) {
        this.textControl = textControl
    }

    fun setActivity(activity: Activity) {}

    /**
     * Caps a requested scale so the text never exceeds maxScale times its default size. Each axis
     * compares the current layer size against the default size, both normalized by their canvas
     * size. Example: if the layer is already twice the default width (ratio 2) and the request is
     * 5, then 5*2=10 > 8, so x becomes 8/2=4. With mutateSize the smaller of x and y is used for
     * both. With no selection or no textControl the inputs come back unchanged.
     */
    fun clampPosition(x: Float, y: Float, mutateSize: Boolean): PointF {
        var scaleX = x
        var scaleY = y
        val res = PointF(scaleX, scaleY)
        mSelectedFrame?.let {
        if (textControl != null) {
            val defaultTextWidth = (it.defaultTextSize.x / viewportParams.originCanvas().canvasWidth())
            val defaultTextHeight = (it.defaultTextSize.y / viewportParams.originCanvas().canvasHeight())
            // layerBounds holds the selected frame's params from the last updateFrameLayout, so
            // the cap follows the most recent layout.
            val textLayerWidth = layerBounds.width() / viewportParams.previewCanvas().canvasWidth()
            val textLayerHeight = layerBounds.height() / viewportParams.previewCanvas().canvasHeight()
            if ((scaleX * textLayerWidth / defaultTextWidth) > maxScale)
                    res.x = (maxScale * defaultTextWidth / textLayerWidth)

            if ((scaleY * textLayerHeight / defaultTextHeight) > maxScale)
                res.y = (maxScale * defaultTextHeight / textLayerHeight)

            if (mutateSize) {
                val newScale = Math.min(res.x, res.y)
                res.set(newScale, newScale)
            }
        }
    }
        return res
    }

    /**
     * 通知 更改字幕操作
     */
    fun notifyFrameChanged(frameView: StickerTextFrameView) {
        textContainerCallback?.onTextClick(frameView.textInfo)
    }

    /**
     * 容器对文字操作的移动监听，计算移动后的现存距离，是否在距离阈值内，实现吸附的截核心
     */
    fun applySnap(dx: Float, dy: Float, clampPosition: PointF, frameView: StickerTextFrameView, render: Boolean) {
        // Works out the offset for one drag step. Example with threshold 30: center y 500, guide
        // center 520, dy 5 makes the accumulated distance 5, and |505-520|=15 ≤ 30. The frame
        // therefore jumps the 20 px to the guide while accumulatedDy keeps the 5. Outside the
        // window the accumulated amount is applied and then zeroed.
        accumulatedDx += dx
        accumulatedDy += dy
        val textParams = frameView.textLayerParams
        // 已经累计的距离加上当前偏移的距离，与对齐线相比是否处于阈值内
        val textCenterPoint = textParams.center()
        // The same guide bounds serve both axes; y compares against their centerY and x against
        // their centerX.
        val yGuide = viewportParams.previewCanvas().guideBounds()
        val existingDistanceY = textCenterPoint.y + accumulatedDy
        val newOffsetY = if (abs(existingDistanceY - yGuide.centerY()) <= snapThreshold) {
            // 累计距离 + 偏移距离 = 阈值内，给出吸附距离
            // 出现吸附对齐
            showHorizontalGuide = true
            // 对齐偏移量为 阈值偏移量 - 已存在距离
            yGuide.centerY() - textCenterPoint.y
        } else {
            showHorizontalGuide = false
            // 不吸附对齐，移动累计的距离
            val offsetY = accumulatedDy
            accumulatedDy = 0f
            offsetY
        }
        // x是同理
        val xGuide = viewportParams.previewCanvas().guideBounds()
        val existingDistanceX = textCenterPoint.x + accumulatedDx
        val newOffsetX = if (abs(existingDistanceX - xGuide.centerX()) <= snapThreshold) {
            showVerticalGuide = true
            xGuide.centerX()  - textCenterPoint.x
        } else {
            showVerticalGuide = false
            val offsetX = accumulatedDx
            accumulatedDx = 0f
            offsetX
        }
        // 如果xy有一个方向的偏移不为0，则会进行偏移
        if (newOffsetX != 0.0f || newOffsetY != 0.0f) {
            translateFrame(newOffsetX, newOffsetY, clampPosition, render)
        }
    }

    /**
     * 旋转，累计角度，按吸附90°旋转即时更改相应的文字布局宽高
     * @param render 监听是否是画面释放的移动，拖动过程中也有吸附，但是不确定是否确认吸附，所以只更新座标
     *               最终还要以释放时的吸附为准，所以释放松手时需要补一个旋转操作
     */
    fun applyRotation(dDegree: Float, render: Boolean, valueOnly: Boolean = false) {
        // Example: rotation 85, accumulator 0, dDegree 3 gives 88, which snaps to 90 and leaves
        // the accumulator at -2. Next call with dDegree 1: 90-2+1=89 snaps to 90 again with
        // accumulator -1. The double modulo maps negatives into [0,360), for example -10 becomes
        // 350. valueOnly suppresses only the onTextRotate callback.
        mSelectedFrame?.let {
            if (!valueOnly) {
                textContainerCallback?.onTextRotate(it.textInfo)
            }
            if (textControl != null) {
                // 累计的角度值
                accumulatedRotation += dDegree
                // 累计的角度值加上字幕原有的角度，就是真实角度
                val snappedAngle = ((it.rotation + accumulatedRotation) % 360 + 360) % 360
                // 正负5度之内吸附到0 90 180 270
                // 角度吸附
                val newRotation = when {
                    abs(snappedAngle - 90) < 5 -> 90F
                    abs(snappedAngle - 180) < 5 -> 180F
                    abs(snappedAngle - 270) < 5 -> 270F
                    // A 5 degree window snaps, for example, 87 to 90. Within a window the
                    // accumulator keeps the offset from the snapped angle.
                    abs(snappedAngle) < 5 || abs(snappedAngle - 360) < 5 -> 0F
                    else -> {
                        // 不在吸附范围内，清空累积的旋转角度
                        accumulatedRotation = 0F
                        // In this branch newRotation equals snappedAngle, so the subtraction below
                        // also leaves the accumulator at 0.
                        snappedAngle
                    }
                }
                // 保留真实角度与吸附角度的差值
                accumulatedRotation = snappedAngle - newRotation

                // The view, the stored rotation and the control are updated only when the snapped
                // angle actually changes.
                if (it.rotation != newRotation) {
                    it.rotateTo(newRotation)
                    it.rotation = newRotation
                    textControl?.setInfoStickerRotation(mSelectedFrame!!.stickerTextId, newRotation)
                }
                if (render) {
                    updateFrameLayout(it)
                }
            }
        }
    }

    /**
     * 文字图层的移动
     * @param render 监听是否是画面释放的移动，拖动过程中也有吸附，但是不确定是否确认吸附，所以只更新座标
     *               最终还要以释放时的吸附为准
     */
    fun translateFrame(dx: Float, dy: Float, clampPosition: PointF, render: Boolean) {
        Logger.e("StickerTextFrameViewContainer", "onTextTranslation: dx,dy($dx, $dy) render:[$render]")

        mSelectedFrame?.let {
            // This return exits translateFrame itself, not just the let block.
            if (textControl == null) return

            val textBounds = it.layerBoundingBox
            // Without a callback or preview rect, an empty Rect at the origin is used as the
            // bounds.
            val previewBounds = textContainerCallback?.getPreviewRect() ?: Rect()

            // left has no inset here, but the check below adds framePadding, so a strip of the box
            // stays past the left edge just as on the right.
            val left = (previewBounds.left).toFloat()
            val top = (previewBounds.top + framePadding).toFloat()
            val right = (previewBounds.right - framePadding).toFloat()
            val bottom = (previewBounds.bottom - framePadding).toFloat()

            // 预览区边界判断
            var newDx: Float = if (textBounds.right + dx < left + framePadding) {
                (left + framePadding) - textBounds.right
            } else {
                dx
            }
            // Checked after the left clamp, so it wins if both apply. Example: right 1000, box
            // left 990, dx 20 would reach 1010, so dx becomes 10.
            if (textBounds.left + dx > right) {
                newDx = right - textBounds.left
            }

            // Vertical clamps apply only in the direction of motion and keep the whole box inside
            // the padded top and bottom.
            val newDy: Float = if (dy > 0 && textBounds.bottom + dy > bottom) {
                bottom - textBounds.bottom
            } else if (dy < 0 && textBounds.top + dy < top) {
                top - textBounds.top
            } else {
                dy
            }

            it.moveBy(newDx, newDy)

            // 更新文字
            if (render) {
                updateFrameLayout(it)
            }
            // The control gets the text layer center after the move, not the raw offset.
            mSelectedFrame?.let { frame ->
                val pos = frame.textLayerParams.center()
                textControl?.setInfoStickerPosition(frame.stickerTextId, pos.x, pos.y)
            }
        }
    }

    /**
     * 取消选中的框的显示，隐藏
     */
    fun clearSelection() {
        // setInEdit(false) and the deselect happen only if something was selected; the field is
        // cleared either way.
        mSelectedFrame?.let {
            it.setInEdit(false)
            updateSelection(null)
        }
        mSelectedFrame = null
    }

    /**
     * 选中文字集合中的最上一层显示的文字
     */
    fun selectPendingFrame() {
        // Does nothing when no frame is pending. Otherwise the previous frame leaves edit mode and
        // is deselected, and the pending one becomes current and moves to the top of the stack.
        // pendingFrame itself is cleared later, on ACTION_UP.
        pendingFrame?.let {
            if (mSelectedFrame != null && mSelectedFrame!!.inEdit) {
                mSelectedFrame!!.setInEdit(false)
            }
            if (mSelectedFrame != null) {
                mSelectedFrame!!.isSelect = false
            }
            mSelectedFrame = it
            it.isSelect = true
            moveToTop(it)
            textContainerCallback?.onTextSelect(it.textInfo)
        }
    }

    /**
     * Removing before pushing keeps each frame in the stack at most once, so repeated selections
     * only reorder it.
     */
    fun moveToTop(frameView: StickerTextFrameView) {
        selectionStack.remove(frameView)
        // 每次框选的文字放到栈顶
        selectionStack.push(frameView)
    }

    /**
     * Marks just the given frame as selected, or none when it is null. It does not change
     * mSelectedFrame; callers set that themselves.
     */
    fun updateSelection(selectedFrame: StickerTextFrameView?) {
        frameViews.forEach {
            it.isSelect = it == selectedFrame
        }
        mSelectedFrame?.let {
            it.isSelect = it == selectedFrame
        }
        selectedFrame?.let {
            moveToTop(it)
        }
    }

    /**
     * 更新文字框的布局
     */
    fun updateFrameLayout(frameView: StickerTextFrameView) {
        if (textControl == null) return

        // Only the selected frame's params are copied into layerBounds, which clampPosition reads.
        if (mSelectedFrame != null) {
            if (mSelectedFrame!!.stickerTextId == frameView.stickerTextId) {
                frameView.textLayerParams.copyTo(layerBounds)
            }
        }

        // Padding grows with the text. Example: default width 200, padding 40, layer width 400
        // gives scale 2 and a frame width of 400+40*2=480.
        val widthScale = frameView.textLayerParams.width() / frameView.defaultTextSize.x
        val heightScale = frameView.textLayerParams.height() / frameView.defaultTextSize.y
        frameView.frameSize.x = frameView.textLayerParams.width() + frameView.defaultPaddingSize.x * widthScale
        frameView.frameSize.y = frameView.textLayerParams.height() + frameView.defaultPaddingSize.y * heightScale

        val layoutParams = frameView.layoutParams
        val frameCenterPos = PointF()
        frameCenterPos.set(frameView.frameSize.x, frameView.frameSize.y)
        // frameCenterPos starts as the unrotated frame size and goes through rotateSize; the
        // result becomes the layout size.
        frameView.rotateSize(frameCenterPos)

        val xCut = frameCenterPos.x.isNaN()
        val yCut = frameCenterPos.y.isNaN()
        // A default size of 0 combined with a layer size of 0 yields NaN here, and the layout is
        // then left as it was.
        if (xCut || yCut) {
            return
        }

        // buttonSize是操作按钮大小，这里的尺寸包括了操作框尺寸外宽度
        layoutParams.width = (frameCenterPos.x + buttonSize).roundToInt()
        layoutParams.height = (frameCenterPos.y + buttonSize).roundToInt()

        frameView.layoutParams = layoutParams
        frameView.position.set(frameView.textLayerParams.center())
        // Centers the view on the layer center. Example: position x 500, width 300 gives x 350;
        // width/2 is integer division.
        frameView.x = (frameView.position.x - (layoutParams.width / 2)).toFloat()
        frameView.y = (frameView.position.y - (layoutParams.height / 2)).toFloat()
        frameView.invalidate()
    }


    /**
     * centerPoint is recomputed on every draw from the preview rect, so the center dot follows it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val previewBounds = textContainerCallback?.getPreviewRect()
        if (previewBounds != null && !previewBounds.isEmpty) {
            mClipBounds.set(previewBounds)
            centerPoint.set(previewBounds.exactCenterX(), previewBounds.exactCenterY())
        } else {
            mClipBounds.set(0.0f, 0.0f, width.toFloat(), height.toFloat())
            centerPoint.set(width / 2.0f, height / 2.0f)
        }
        canvas.clipRect(mClipBounds)
        // Faint full-width and full-height lines through the guide center; the horizontal one runs
        // from x=0 to the guide's right edge.
        if (showGuides) {
            canvas.drawLine(0.0f, viewportParams.previewCanvas().guideBounds().centerY(), viewportParams.previewCanvas().guideBounds().right(), viewportParams.previewCanvas().guideBounds().centerY(), centerGuidePaint)
            canvas.drawLine(viewportParams.previewCanvas().guideBounds().centerX(), viewportParams.previewCanvas().guideBounds().top(), viewportParams.previewCanvas().guideBounds().centerX(), viewportParams.previewCanvas().guideBounds().bottom(), centerGuidePaint)
        }
        // Lines drawn in the guide color mark an active snap, on the same positions as the faint
        // center guides.
        if (showHorizontalGuide) {
            canvas.drawLine(0.0f, viewportParams.previewCanvas().guideBounds().centerY(), viewportParams.previewCanvas().guideBounds().right(), viewportParams.previewCanvas().guideBounds().centerY(), guidePaint)
        }
        if (showVerticalGuide) {
            canvas.drawLine(viewportParams.previewCanvas().guideBounds().centerX(), viewportParams.previewCanvas().guideBounds().top(), viewportParams.previewCanvas().guideBounds().centerX(), viewportParams.previewCanvas().guideBounds().bottom(), guidePaint)
        }
        // The center dot shows whenever the container has any frames, selected or not.
        if (frameViews.size > 0) {
            // 文字旋转中心的点
            canvas.drawCircle(centerPoint.x, centerPoint.y, dotRadius, centerFillPaint)
            canvas.drawCircle(centerPoint.x, centerPoint.y, dotRadius, centerStrokePaint)
        }
        // Dashed line from the selected frame's center to the preview center.
        if (showRotateLine) {
            mSelectedFrame?.let {
                canvas.drawLine(it.position.x, it.position.y, centerPoint.x, centerPoint.y, this.rotateLinePaint)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        motionEvent ?: return false

        // Touches are consumed (true is returned) and processed even with no selection, so a touch
        // on a frame can select it.
        when (motionEvent.actionMasked) {
            // The detector must see the down event first so that its later move and click checks
            // have a starting point.
            MotionEvent.ACTION_DOWN -> {
                gestureDetector.onDown(motionEvent)
                touchTrack?.begin()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // 多指按下
                gestureDetector.onPointerDown(motionEvent)
                // Controls are hidden during multi-touch and shown again on ACTION_UP.
                mSelectedFrame?.updateControlState(false)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchTrack?.end()
                // 传入抬起，主要判断是否为单击事件
                if (gestureDetector.isClick()) {
                    pendingFrame?.let {
                        if (it != mSelectedFrame) {
                            selectPendingFrame()
                        } else if (GuardFastClick.check()) {
                            // 已经点击选定的字幕，通知点击事件
                            notifyFrameChanged(it)
                        }
                    } ?: run {
                        // 非点击到字幕，反选
                        mSelectedFrame?.let {
                            if (!it.inEdit) {
                                updateSelection(null)
                                mSelectedFrame = null
                            }
                        }
                    }
                    // Without any frame touched, this also fires onBlankClick, even when the click
                    // above had nothing to deselect.
                    if (!frameAdded) {
                        textContainerCallback?.onBlankClick()
                        mSelectedFrame?.let {
                            if (!it.inEdit) {
                                updateSelection(null)
                                mSelectedFrame = null
                            }
                        }
                    }
                }

                mSelectedFrame?.updateControlState(true)
                // 同步绘制角度
                mSelectedFrame?.let {
                    // Pushes the final rotation from the layer params so the control matches the
                    // view after snapping.
                    textControl?.setInfoStickerRotation(it.stickerTextId, it.textLayerParams.rotation())
                }

                gestureDetector.onUp(motionEvent.rawX, motionEvent.rawY)
                textContainerCallback?.onTouchUp()

                mSelectedFrame?.getAlpha()
                // Gesture state is reset here so the next ACTION_DOWN starts with no pending
                // frame, no guides and frameAdded false.
                pendingFrame = null

                showGuides = false
                showRotateLine = false
                showHorizontalGuide = false
                showVerticalGuide = false
                frameAdded = false
                invalidate()
            }

            MotionEvent.ACTION_POINTER_UP -> {
                touchTrack?.end()
                gestureDetector.onPointerUp(motionEvent)
            }
            MotionEvent.ACTION_MOVE -> {
                // onMove returns true only when it changed something, so the move callback and
                // redraw happen only then.
                if (gestureDetector.onMove(motionEvent)) {
                    textContainerCallback?.onTextMove(currentFrameView!!.textInfo)
                    invalidate()
                }
            }
            else -> {
            }
        }
        // Every event is consumed, including ones with no selection.
        return true
    }

}
