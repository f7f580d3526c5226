/*
 * Draws filled rectangles over the camera preview, a top band, a bottom band and left and right
 * side bars, so that only the area for the chosen preview ratio stays uncovered. setCameraRatio
 * works out the target band heights for a ratio. For 3:4 and 9:16 on screens that are not exactly
 * 16:9 it calls calculateLayout first. It then applies the heights at once, starts a 200 ms
 * ValueAnimator, or keeps the animator until startAnimatorAfterFirstFrame runs it. Each animation
 * frame RectAnimatorUpdater moves the heights and side-bar edges and calls updateRects, which
 * reshapes the rects and invalidates so onDraw repaints. Most layout results live in the companion
 * object, shared by every instance and read through its getters such as getDisplayRect, which
 * registered listeners receive when an animation ends.
 */
package com.bytedance.corecamera.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.bytedance.corecamera.CoreCamera
import com.bytedance.corecamera.util.LayoutConfig
import com.bytedance.corecamera.util.ScreenInfo
import com.bytedance.util.Logger
import com.lorsavia.liteinternational.R
import com.ss.android.vesdk.VEPreviewRadio

/**
 * Camera遮罩view
 *
 */
class CameraShadeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Starts as the screen size and is replaced by onLayout's right and bottom once the view is
     * laid out with a different positive size; every band height below is measured against
     * viewHeight.
     */
    var viewWidth: Int = 0
        private set
    var viewHeight: Int = 0
        private set
    /**
     * The ratio from the most recent setCameraRatio call; the change checks compare the new ratio
     * against it, so they must run before it is overwritten.
     */
    var curCameraRatio: VEPreviewRadio
        private set
    private var lastCameraRatio: VEPreviewRadio
    private var hasNotch: Boolean = false
    /**
     * True only until the first setCameraRatio call; while true, isRatioUnchanged reports any
     * ratio as unchanged, so the first ratio snaps into place without animation when width-screen
     * mode is not being switched.
     */
    private var firstRatioSet: Boolean = false
    /**
     * rectTop runs from y 0 down to mRectTopHeight and rectBottom from viewHeight -
     * mRectBottomHeight to viewHeight; the side bars take their inner edges from the companion's
     * leftRectRight and rightRectLeft.
     */
    private var rectTop: RectF = RectF()
    private var rectBottom: RectF = RectF()
    private var rectLeft: RectF? = RectF()
    private var rectRight: RectF? = RectF()
    private val paint: Paint = Paint()

    private var topOffset: Int = 0
    /**
     * The heights currently drawn, which pass through intermediate values while an animation runs,
     * unlike the target heights below.
     */
    private var mRectTopHeight: Int = 0
    private var mRectBottomHeight: Int = 0
    /**
     * Final heights of the last setCameraRatio call, fixed before any animation starts, so
     * contentViewHeight and the getters report the end state even mid-animation.
     */
    private var mTargetRectBottomHeight: Int = 0
    var targetRectTopHeight: Int = 0
        private set
    /**
     * Recomputed on every setCameraRatio call whatever the target ratio, so they always describe a
     * 3:4 area between width-screen bars.
     */
    var mWidthScreenTopHeight = 0
    var mWidthScreenViewHeight = 0
    var mWidthScreenBottomHeight = 0
    /**
     * Mode from the previous call; setCameraRatio compares it with the new argument to decide how
     * the side bars animate, then overwrites it.
     */
    private var widthScreenMode = false

    var CAMERA_TOP_MARGIN: Int = 0
    private val animatorListener: AnimatorListenerAdapter

    /**
     * Holds only an animator that has not been started: it is nulled when started or when the
     * change is applied without animation, so startAnimatorAfterFirstFrame finds one only in the
     * deferred case.
     */
    private var mAnimator: ValueAnimator? = null

    private var animatorUpdater: RectAnimatorUpdater? = null

    private var bgAnimListener: CameraBgListener? = null

    private var negativeBarListener: NegativeBarListener? = null

    private var animateListener: AnimateListener? = null

    init {
        viewWidth = ScreenInfo.screenWidth
        viewHeight = ScreenInfo.screenHeight
        curCameraRatio = VEPreviewRadio.RADIO_FULL
        lastCameraRatio = VEPreviewRadio.RADIO_9_16
        hasNotch = ScreenInfo.hasNotch()
        firstRatioSet = true
        paint.isAntiAlias = true
        paint.color = ContextCompat.getColor(context, R.color.white)
        paint.style = Paint.Style.FILL
        // Defaults to half the top tool bar height; setTopOffset can replace it, and the new value
        // is used from the next setCameraRatio or calculateLayout call.
        topOffset = LayoutConfig.topToolBarHeight() / 2

        // With fast preview this is the height left below a square, e.g. 2340 - 1080 = 1260 px.
        CAMERA_TOP_MARGIN = if (CoreCamera.isFastPreviewEnabled) {
            ScreenInfo.screenHeight - ScreenInfo.screenWidth
        } else {
            CoreCamera.context.resources.getDimension(R.dimen.multi_camera_frag_top_tool_bar_height).toInt()
        }
        // The side bars span the full screen height; their inner edges are set later by
        // updateRects.
        rectLeft!!.top = 0f
        rectLeft!!.bottom = ScreenInfo.fullscreenHeight.toFloat()
        rectLeft!!.left = 0f
        rectRight!!.top = 0f
        rectRight!!.bottom = ScreenInfo.fullscreenHeight.toFloat()
        rectRight!!.right = ScreenInfo.screenWidth.toFloat()
        // Fires only for animations that reach their end, since a replaced animator has its
        // listeners removed before it is cancelled.
        animatorListener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                Logger.d(TAG, "onAnimationEnd")
                super.onAnimationEnd(animation)
                notifyAnimateEnd()
                animateListener?.onAnimateFinished()
                // The background listener is told 50 ms after the other callbacks, posted to the
                // main looper; getDisplayRect returns the shared rect as it stands at that moment.
                Handler(Looper.getMainLooper()).postDelayed({ bgAnimListener?.onBgRectChanged(getDisplayRect()) }, 50)
            }
        }
    }

    /**
     * Receives the old view height minus the new one from onLayout, so a shrinking view gives a
     * positive value.
     */
    interface NegativeBarListener {
        fun onNegativeBarChanged(height: Int)
    }


    /**
     * Fills layout.topHeight and, as a side effect, the companion's target size, cover-bar heights
     * and pmCustomLayout, choosing a branch by how a full-width 9:16 area plus the tool bars fits
     * in viewHeight.
     */
    private fun calculateLayout(layout: LayoutHeights) {
        Logger.d("CameraShadeView", "width ： height =  ${ScreenInfo.screenWidth} ： ${ScreenInfo.screenHeight}   ration = ${ScreenInfo.screenWidth.toFloat() / ScreenInfo.screenHeight}")
        // Height of a full-width 9:16 area, e.g. 16/9 × 1080 = 1920.
        val reqScreenHeight = (16.0 / 9 * ScreenInfo.screenWidth).toInt()
        val toolBarHeight = LayoutConfig.topBarHeight() + topOffset
        val bottomToolBarHeight = LayoutConfig.bottomBarHeight()
        // Height left between the top tool bar (including topOffset) and the bottom bar.
        val standardContentHeight = viewHeight - (bottomToolBarHeight + toolBarHeight)
        var topHeight = 0
        pmCustomLayout = false
        Logger.d(TAG, "standardContentHeight = $standardContentHeight,reqScreenHeight = $reqScreenHeight,mViewHeight = $viewHeight")

        // A screen at least as tall as full-width 9:16 tries the branches below in order; if none
        // matches, topHeight stays 0, pmCustomLayout stays false and the target size keeps the
        // zeros set by setCameraRatio.
        if (viewHeight >= reqScreenHeight) {
            Logger.d(TAG, "屏幕满足9：16要求")
            val contentWithBottomBar = reqScreenHeight + bottomToolBarHeight
            when {
                // E.g. viewHeight 2340, top bar 120 + offset 60 = 180, bottom bar 300:
                // contentWithBottomBar is 2220 and 2160 ≤ 2220 < 2340, so this branch runs.
                viewHeight - toolBarHeight <= contentWithBottomBar && contentWithBottomBar < viewHeight -> {
                    Logger.d(TAG, "屏幕满足9：16要求， with the topbar case")
                    val heightWithoutOffset = viewHeight - topOffset
                    // With the numbers above, heightWithoutOffset is 2280 and 180 ≤ 2220 ≤ 2280,
                    // so the big flag wins; it is tested first, so it also wins when both flags
                    // hold.
                    val showBigTopBarFlag = toolBarHeight <= contentWithBottomBar && contentWithBottomBar <= heightWithoutOffset
                    val showSmallTopBarFlag = heightWithoutOffset <= contentWithBottomBar && contentWithBottomBar <= viewHeight  //只能显示一半工具栏
                    when {
                        showBigTopBarFlag -> {
                            Logger.d(TAG, "showBigTopBarFlag")
                            targetHeight = reqScreenHeight
                            bottomCoverBarHeight = bottomToolBarHeight
                            targetWidth = ScreenInfo.screenWidth
                            topCoverBarHeight = viewHeight - (targetHeight + bottomToolBarHeight)
                            // Continuing the example: topCoverBarHeight = 2340 - 2220 = 120 and
                            // extraCoverHeight = 180 - 120 = 60.
                            extraCoverHeight = toolBarHeight - topCoverBarHeight
                            topHeight = toolBarHeight
                        }
                        // Reached only when neither flag holds: the area is shrunk to fit between
                        // topOffset and the bottom bar and its width scaled by 9/16, e.g. height
                        // 1800 gives width 1012.
                        !showSmallTopBarFlag -> {
                            targetHeight = viewHeight - bottomToolBarHeight - topOffset
                            bottomCoverBarHeight = bottomToolBarHeight
                            targetWidth = (targetHeight * 0.5625).toInt()
                            topCoverBarHeight = viewHeight - (targetHeight + bottomToolBarHeight)
                        }
                        else -> {
                            Logger.d(TAG, "showSmallTopBarFlag")
                            targetHeight = reqScreenHeight
                            bottomCoverBarHeight = bottomToolBarHeight
                            targetWidth = ScreenInfo.screenWidth
                            topCoverBarHeight = viewHeight - (targetHeight + bottomToolBarHeight)
                            topHeight = topOffset
                        }
                    }
                    pmCustomLayout = true
                }
                // The full-width 9:16 area overlaps the bottom bar, so the bottom cover takes all
                // leftover height, e.g. 2100 - 1920 = 180.
                reqScreenHeight > viewHeight - bottomToolBarHeight -> {
                    Logger.d(TAG, "屏幕满足9：16要求，not tobar case ,宽度固定，高度拉伸")
                    topCoverBarHeight = 0
                    bottomCoverBarHeight = viewHeight - reqScreenHeight
                    targetWidth = ScreenInfo.screenWidth
                    targetHeight = reqScreenHeight
                    pmCustomLayout = true
                }
                // Room is left over: the area takes the whole standard content height and its
                // width follows at 9/16.
                reqScreenHeight < standardContentHeight -> {
                    Logger.d(TAG, "屏幕满足9：16要求，框内标准模式，高度固定，宽度按照高度比例拉伸")
                    topHeight = LayoutConfig.topBarHeight() + topOffset
                    pmCustomLayout = true
                    targetHeight = standardContentHeight
                    targetWidth = (standardContentHeight.toFloat() * 0.5625).toInt()
                    bottomCoverBarHeight = bottomToolBarHeight
                    topCoverBarHeight = toolBarHeight
                }
            }
        } else {
            // A screen shorter than full-width 9:16: the target is taller than the view and no
            // cover bars are used.
            pmCustomLayout = true
            Logger.d(TAG, "不满足9：16要求，不带topbar surfaceView 宽度固定，高度拉伸")
            targetWidth = ScreenInfo.screenWidth
            targetHeight = reqScreenHeight
            bottomCoverBarHeight = 0
            topCoverBarHeight = 0
        }
        // bottomHeight is always the bottom bar height, whichever branch ran, while topHeight is 0
        // unless a branch set it.
        layout.topHeight = topHeight
        layout.bottomHeight = LayoutConfig.bottomBarHeight()
        cameraBgViewTopCoverBarRealHeight = topHeight
    }

    /**
     * Copies the current heights and the companion side-bar edges into the rects and invalidates;
     * it runs on every animation frame and for changes applied without animation.
     */
    fun updateRects() {
        rectTop.bottom = mRectTopHeight.toFloat()
        rectBottom.top = (viewHeight - mRectBottomHeight).toFloat()
        if (curCameraRatio == VEPreviewRadio.RADIO_1_1 || curCameraRatio == VEPreviewRadio.RADIO_ROUND) {
            rectTop.bottom += 1f
        }
        rectLeft?.right = leftRectRight
        rectRight?.left = rightRectLeft
        invalidate()
    }

    /**
     * Every registered listener receives the same shared RectF; animationFinished stays true until
     * the next setCameraRatio clears it.
     */
    fun notifyAnimateEnd() {
        cameraBgListeners.forEach {
            it.onBgRectChanged(getDisplayRect())
        }
        animationFinished = true
    }


    /**
     * Starts a pending animator 200 ms after this call, and only if setCameraRatio left one
     * pending; nulling it afterwards keeps a second call from restarting it.
     */
    fun startAnimatorAfterFirstFrame() {
        Logger.i(TAG, "radioUpdateFirstFrameCallback")
        postDelayed({
            Logger.i(TAG, "mAnimator: $mAnimator")
            mAnimator?.let {
                it.start()
                mAnimator = null
            }
        }, 200)
    }


    /**
     * immediate only suppresses notifyAnimateEnd on the no-animation path, rightNow forces the
     * animator to start at once, and the return value says whether the change was FULL→9:16 or
     * 3:4→1:1.
     */
    fun setCameraRatio(targetRatio: VEPreviewRadio, immediate: Boolean = false, widthScreenMode: Boolean = false, rightNow: Boolean = false): Boolean {
        Logger.d(TAG, "setCameraRatio")
        animationFinished = false
        Companion.cameraRatio = targetRatio
        // These checks read the previous ratio and width-screen mode, so they must run before
        // curCameraRatio and this.widthScreenMode are overwritten below.
        val noAnimation = isRatioUnchanged(widthScreenMode, targetRatio)
        val crossRadioSuite = isCrossGroupChange(targetRatio)
        val specialRatioChange = isSpecialRatioTransition(targetRatio)
        curCameraRatio = targetRatio
        firstRatioSet = false
        // Side bars collapse to zero width here unless the 1:1 width-screen branch sets their
        // edges again.
        leftRectRight = 0f
        rightRectLeft = ScreenInfo.screenWidth.toFloat()
        pmCustomLayout = false
        targetHeight = 0
        targetWidth = 0
        curCameraRatio = targetRatio

        // Side-bar start values: entering width-screen mode grows the bars from 0, leaving shrinks
        // them from sideBarWidth, and otherwise curSingleStatus is false, so the updater holds
        // them at zero width.
        var startBarWidth = sideBarWidth
        var startBarRight = ScreenInfo.screenWidth
        val endBarWidth = ScreenInfo.screenWidth - sideBarWidth
        val curSingleStatus: Boolean
        if (widthScreenMode && !this.widthScreenMode) {
            startBarWidth = 0
            startBarRight = ScreenInfo.screenWidth
            curSingleStatus = true
        } else if (this.widthScreenMode) {
            if (!widthScreenMode) {
                startBarWidth = sideBarWidth
                startBarRight = ScreenInfo.screenWidth - startBarWidth
                curSingleStatus = true
            } else {
                startBarWidth = sideBarWidth
                startBarRight = ScreenInfo.screenWidth - startBarWidth
                curSingleStatus = false
            }
        } else {
            startBarRight = endBarWidth
            curSingleStatus = false
        }
        this.widthScreenMode = widthScreenMode

        val startTopHeight = mRectTopHeight
        val startBottomHeight = mRectBottomHeight
        // The same top margin as 3:4, but kept even when fast preview is on.
        mWidthScreenTopHeight = if (topOffset > 0 || hasNotch) {
            LayoutConfig.ratioTopMargin() + topOffset
        } else {
            0
        }
        // This uses the width-screen top height, so the area between the width-screen bars is 3:4.
        mWidthScreenBottomHeight = viewHeight - (ScreenInfo.screenWidth / 3 * 4) - mWidthScreenTopHeight

        // This works out to screenWidth / 3 * 4 with integer division first, e.g. 1440 for a width
        // of 1080 or 1081.
        mWidthScreenViewHeight = viewHeight - mWidthScreenTopHeight - mWidthScreenBottomHeight

        // Ratios not listed keep the heights from the previous call.
        when (targetRatio) {
            VEPreviewRadio.RADIO_FULL -> {
                mRectTopHeight = 0
                mRectBottomHeight = 0
            }
            VEPreviewRadio.RADIO_3_4 -> {
                val layout = LayoutHeights(0, 0)
                // On an exact 16:9 screen calculateLayout is skipped and both heights stay 0, so
                // pmSurfaceViewHeight equals viewHeight; for 3:4 the layout only feeds
                // pmSurfaceViewHeight, not the shade heights.
                if (ScreenInfo.screenWidth * 16 != ScreenInfo.fullscreenHeight * 9) {
                    calculateLayout(layout)
                }
                pmSurfaceViewHeight = viewHeight - layout.topHeight - layout.bottomHeight
                mRectTopHeight = if ((topOffset > 0 || hasNotch) && !CoreCamera.isFastPreviewEnabled) { //开启快速预览后，不需要topMargin
                    LayoutConfig.ratioTopMargin() + topOffset
                } else {
                    0
                }
                // E.g. viewHeight 2340, width 1080, top 200: bottom = 2340 - 1440 - 200 = 700,
                // leaving a 1080×1440 area.
                mRectBottomHeight = viewHeight - (ScreenInfo.screenWidth / 3 * 4) - mRectTopHeight
            }
            VEPreviewRadio.RADIO_1_1, VEPreviewRadio.RADIO_ROUND -> {
                var notchHeight = 0
                if (hasNotch) {
                    // 如果是在刘海屏上，1:1要下移一点点
                    notchHeight =
                        ((ScreenInfo.screenWidth * (4 / 3.0) - ScreenInfo.screenWidth) / 2).toInt()
                }
                // notchHeight is width/6, e.g. 180 for 1080, so with margin plus offset 200 the
                // top is 380 and the bottom 2340 - 1080 - 380 = 880.
                mRectTopHeight = LayoutConfig.ratioTopMargin() + topOffset + notchHeight
                mRectBottomHeight = viewHeight - ScreenInfo.screenWidth - mRectTopHeight
                // Adding sideBarWidth to both bands and using it for both side bars keeps the
                // uncovered area square, with each side shortened by twice sideBarWidth.
                if (widthScreenMode) {
                    rectLeftOffset = sideBarWidth
                    rectRightOffset = sideBarWidth
                    mRectBottomHeight += rectLeftOffset
                    mRectTopHeight += rectLeftOffset
                    leftRectRight = rectLeftOffset.toFloat()
                    rightRectLeft = (ScreenInfo.screenWidth - rectRightOffset).toFloat()
                } else {
                    rectLeftOffset = 0
                    rectRightOffset = 0
                }
            }
            VEPreviewRadio.RADIO_9_16 -> {
                val layout = LayoutHeights(0, 0)
                Logger.d(TAG, "getFullscreenHeight(): ${ScreenInfo.fullscreenHeight}")
                Logger.d(TAG, "getScreenWidth(): ${ScreenInfo.screenHeight}")
                if (ScreenInfo.screenWidth * 16 != ScreenInfo.fullscreenHeight * 9) {
                    calculateLayout(layout)
                }
                pmSurfaceViewHeight = viewHeight - layout.topHeight - layout.bottomHeight
                // For 9:16 the bands are the tool-bar heights from calculateLayout, both 0 on an
                // exact 16:9 screen.
                mRectTopHeight = layout.topHeight
                mRectBottomHeight = layout.bottomHeight
            }
            else -> {
            }
        }
        rectTop.left = 0f
        rectTop.top = 0f
        rectTop.right = viewWidth.toFloat()
        rectBottom.right = viewWidth.toFloat()
        rectBottom.bottom = viewHeight.toFloat()
        rectBottom.left = 0f
        // Targets are fixed here before any animation, so later readers see the final values at
        // once.
        mTargetRectBottomHeight = mRectBottomHeight
        this.targetRectTopHeight = mRectTopHeight
        lastCameraRatio = curCameraRatio
        targetRectTopFloat = targetRectTopHeight.toFloat()
        targetRectBottomFloat = mTargetRectBottomHeight.toFloat()
        lastViewWidth = viewWidth
        lastViewHeight = viewHeight
        rectLeft!!.top = 0f
        rectLeft!!.bottom = ScreenInfo.fullscreenHeight.toFloat()
        rectLeft!!.left = 0f
        rectRight!!.top = 0f
        rectRight!!.bottom = ScreenInfo.fullscreenHeight.toFloat()
        rectRight!!.right = ScreenInfo.screenWidth.toFloat()
        Logger.d(
            "CameraShadeView",
            "this = $this, mTargetRectTopHeight = $targetRectTopHeight, mRectTopHeight = $mRectTopHeight, mRectTop = $rectTop"
        )

        // The delta is start minus target; the updater subtracts delta × percent, e.g. start 0 and
        // target 300 give -300, and percent 0.5 yields 150.
        val dTopHeight = startTopHeight - mRectTopHeight
        val dBottomHeight = startBottomHeight - mRectBottomHeight

        // Listeners are removed before cancel so the cancelled animator does not run
        // animatorListener's end callbacks; an animator that was already started is no longer held
        // here.
        mAnimator?.let { animator ->
            animatorUpdater?.let { updater ->
                animator.removeUpdateListener(updater)
                animator.removeAllListeners()
                animator.cancel()
            }
        }

        mAnimator = ValueAnimator.ofFloat(1f)
        mAnimator?.duration = 200
        // Both side bars move by sideBarWidth over the animation.
        animatorUpdater = RectAnimatorUpdater(
            startTopHeight,
            startBottomHeight,
            dTopHeight,
            dBottomHeight,
            startBarWidth,
            startBarRight,
            sideBarWidth,
            sideBarWidth,
            curSingleStatus
        )


        mAnimator?.addUpdateListener(animatorUpdater)
        mAnimator?.addListener(animatorListener)

        // Applied at once: animateListener is always told, but background listeners only when
        // immediate is false, which onLayout never passes.
        if (noAnimation) {
            mAnimator = null
            updateRects()
            animateListener?.onAnimateFinished()
            Logger.d(TAG, "noAnimate animateEnd")
            if (!immediate) {
                notifyAnimateEnd()
            }
        } else if (crossRadioSuite || specialRatioChange || rightNow) {
            mAnimator?.start()
            Logger.d(TAG, "needAnimateAtonce animateStart")
            mAnimator = null
        }

        return specialRatioChange
    }

    /**
     * Unchanged means the same width-screen mode plus either the very first call or the same ratio
     * as now.
     */
    fun isRatioUnchanged(widthScreenMode: Boolean, cameraRatio: VEPreviewRadio): Boolean {
        return widthScreenMode == this.widthScreenMode && (firstRatioSet || curCameraRatio == cameraRatio)
    }

    /**
     * True only when crossing between the full group (FULL, 9:16) and the ratio group (1:1, 3:4,
     * ROUND), in either direction; ratios outside both groups give false.
     */
    fun isCrossGroupChange(cameraRatio: VEPreviewRadio): Boolean {
        val fromFullGroup = curCameraRatio == VEPreviewRadio.RADIO_FULL || curCameraRatio == VEPreviewRadio.RADIO_9_16
        val toRatioGroup = cameraRatio == VEPreviewRadio.RADIO_1_1 || cameraRatio == VEPreviewRadio.RADIO_3_4 || cameraRatio == VEPreviewRadio.RADIO_ROUND
        if (fromFullGroup && toRatioGroup) {
            return true
        }
        val toFullGroup = cameraRatio == VEPreviewRadio.RADIO_FULL || cameraRatio == VEPreviewRadio.RADIO_9_16
        val fromRatioGroup = curCameraRatio == VEPreviewRadio.RADIO_1_1 || curCameraRatio == VEPreviewRadio.RADIO_3_4 || curCameraRatio == VEPreviewRadio.RADIO_ROUND
        return toFullGroup && fromRatioGroup
    }

    /**
     * One-way only: 9:16→FULL and 1:1→3:4 give false.
     */
    fun isSpecialRatioTransition(cameraRatio: VEPreviewRadio): Boolean {
        return curCameraRatio == VEPreviewRadio.RADIO_FULL && cameraRatio == VEPreviewRadio.RADIO_9_16
                || curCameraRatio == VEPreviewRadio.RADIO_3_4 && cameraRatio == VEPreviewRadio.RADIO_1_1
    }


    interface CameraBgListener {
        fun onBgRectChanged(rect: RectF)
    }

    /**
     * Set by the last calculateLayout run and left as is when later ratios skip it.
     */
    fun get916CameraBgViewTopCoverBarRealHeight(): Int = cameraBgViewTopCoverBarRealHeight

    val bottomRectHeight: Int
        get() = mRectBottomHeight

    /**
     * Based on target heights, e.g. 2340 - 200 - 700 = 1440.
     */
    val contentViewHeight: Int
        get() = viewHeight - targetRectTopHeight - mTargetRectBottomHeight

    var mRectLeft: RectF?
        get() = rectLeft
        set(value) {
            rectLeft = value
        }

    var mRectRight: RectF?
        get() = rectRight
        set(value) {
            rectRight = value
        }

    /**
     * Same sum as the 3:4 top band, without the notch, offset or fast-preview conditions.
     */
    val ratio34TopMargin: Int
        get() = LayoutConfig.ratioTopMargin() + topOffset

    val targetRectBottomHeight: Int
        get() = mTargetRectBottomHeight

    val widthScreenBottomHeight: Int
        get() = mWidthScreenBottomHeight

    val widthScreenTopHeight: Int
        get() = mWidthScreenTopHeight

    val widthScreenViewHeight: Int
        get() = mWidthScreenViewHeight

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Top and bottom bands are skipped at zero height; side bars are drawn every time and have
     * zero width while their edges sit at 0 and screenWidth.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (rectTop == null || rectBottom == null || paint == null) {
            return
        }
        if (mRectTopHeight != 0) {
            canvas.drawRect(rectTop, paint)
        }
        if (mRectBottomHeight != 0) {
            canvas.drawRect(rectBottom, paint)
        }
        canvas.drawRect(rectLeft!!, paint)
        canvas.drawRect(rectRight!!, paint)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // Acts only on a positive size that differs from the stored one, using right and bottom as
        // the view's size.
        if (right > 0 && bottom > 0 && (viewWidth != right || viewHeight != bottom)) {
            // E.g. from 2340 to 2200 the listener receives 140.
            val bottomHeightOffset = viewHeight - bottom
            viewWidth = right
            viewHeight = bottom
            lastViewWidth = viewWidth
            lastViewHeight = viewHeight
            targetRectTopFloat = targetRectTopHeight.toFloat()
            targetRectBottomFloat = mTargetRectBottomHeight.toFloat()
            // Same ratio and mode, so this takes the no-animation path, recomputing bands for the
            // new height without notifying background listeners.
            setCameraRatio(curCameraRatio, true, widthScreenMode)
            negativeBarListener?.onNegativeBarChanged(bottomHeightOffset)
        }
    }

    interface AnimateListener {
        fun onAnimateFinished()
    }

    fun setAnimateListener(listener: AnimateListener) {
        animateListener = listener
    }

    fun setCameraBgAnimLsn(cameraBgAnimLsn: CameraBgListener) {
        bgAnimListener = cameraBgAnimLsn
    }

    fun setOnNegativeBarListener(onNegativeBarListener: NegativeBarListener) {
        negativeBarListener = onNegativeBarListener
    }

    fun setTopOffset(topOffset: Int) {
        this.topOffset = topOffset
    }

    /**
     * State here is shared by every instance and readable without one; each setCameraRatio or
     * calculateLayout call overwrites it.
     */
    companion object {
        private const val TAG = "CameraShadeView"
        private var animationFinished = false
        private var rectLeftOffset = 0
        private var rectRightOffset = 0
        private var topCoverBarHeight = 0
        private var extraCoverHeight = 0
        private var targetHeight = 0
        private var targetWidth = 0
        private var bottomCoverBarHeight = 0
        /**
         * Inner edges of the side bars, written by setCameraRatio and the animation updater, and
         * read by updateRects.
         */
        private var leftRectRight = 0f
        private var rightRectLeft = 0f
        private var pmSurfaceViewHeight = 0
        private var pmCustomLayout: Boolean = false

        private var cameraRatio: VEPreviewRadio = VEPreviewRadio.RADIO_3_4
        private var cameraBgListeners: MutableList<CameraBgListener> = ArrayList()
        private var sharedRect: RectF = RectF()

        private var cameraBgViewTopCoverBarRealHeight = 0 //顶部黑框部分的真实高度

        private var targetRectTopFloat: Float = 0f
        private var targetRectBottomFloat: Float = 0f
        private var lastViewHeight: Int = 0
        private var lastViewWidth: Int = 0

        /**
         * sideBarWidth is 55 dp in pixels, read once when the companion is first used.
         */
        private val sideBarWidth: Int = ScreenInfo.dpToPxApp(55f)

        fun setLeftRectRight(leftRectRight: Float) {
            CameraShadeView.leftRectRight = leftRectRight
        }

        fun setRightRectLeft(rightRectLeft: Float) {
            CameraShadeView.rightRectLeft = rightRectLeft
        }

        fun getTopCoverBarHeight(): Int {
            return topCoverBarHeight
        }

        fun getLastViewHeight(): Int {
            return lastViewHeight
        }

        fun getLeftRectOffset(): Int {
            return rectLeftOffset
        }

        fun getRightRectOffset(): Int {
            return rectRightOffset
        }

        fun hasTopCoverBar(): Boolean {
            return getTopCoverBarHeight() > 0
        }

        fun isCustomLayout(): Boolean {
            return pmCustomLayout
        }

        fun getTopCoverBarHeightValue(): Int {
            return getTopCoverBarHeight()
        }

        /**
         * Truncates the stored target height back to whole pixels.
         */
        fun getTargetRectTopFloat(): Int {
            return targetRectTopFloat.toInt()
        }

        fun getTargetRectBottomFloat(): Int {
            return targetRectBottomFloat.toInt()
        }

        fun getSurfaceViewHeight(): Int {
            return pmSurfaceViewHeight
        }

        /**
         * The shade state the camera page shares (this companion), for callers that reach it as an
         * instance.
         */
        val sharedAccessor: Companion
            get() = this

        /**
         * The preview's top margin: the height of the top shade.
         */
        fun getTopMargin(): Int = getTargetRectTopFloat()

        /**
         * The preview's bottom margin: the height of the bottom shade.
         */
        fun getBottomMargin(): Int = getTargetRectBottomFloat()

        /**
         * Height of the top shade, as the page bars read it.
         */
        fun getShadeHeight(): Int = getTopMargin()

        /**
         * Same value as getShadeHeight: the target top band height.
         */
        fun getShadeTop(): Int = getTopMargin()

        /**
         * Height of the bottom shade.
         */
        fun getBottomShadeHeight(): Int = getBottomMargin()

        /**
         * Same value as getBottomShadeHeight: the target bottom band height.
         */
        fun getShadeBottom(): Int = getBottomMargin()

        /**
         * Where the preview area ends on screen: the top edge of the bottom shade.
         */
        fun getRatioAreaBottom(): Int = getDisplayRect().bottom.toInt()

        /**
         * Half the extra cover, only while the last ratio set is 9:16, e.g. 60 gives 30.
         */
        fun getExtraCoverHeight(): Int {
            if (cameraRatio == VEPreviewRadio.RADIO_9_16) {
                return extraCoverHeight / 2
            }
            return 0
        }

        /**
         * Uses the screen size, not the view size, e.g. 1080×2340 with bands 200 and 700 gives (0,
         * 200, 1080, 1640); the same RectF is mutated and returned on every call.
         */
        fun getDisplayRect(): RectF {
            val point = ScreenInfo.getScreenSize()
            val bottom = point.y - getTargetRectBottomFloat()
            sharedRect.set(
                0f, getTargetRectTopFloat().toFloat(),
                point.x.toFloat(), bottom.toFloat()
            )
            return sharedRect
        }

        /**
         * A listener already in the list is not added twice, so it is notified once per animation
         * end.
         */
        fun addCameraBgListener(listener: CameraBgListener) {
            if (cameraBgListeners.contains(listener)) {
                return
            }
            cameraBgListeners.add(listener)
        }

        fun removeCameraBgListener(listener: CameraBgListener) {
            cameraBgListeners.remove(listener)
        }
    }

    /**
     * Constructor order is bottom then top; every caller here passes two zeros.
     */
    inner class LayoutHeights(var bottomHeight: Int, var topHeight: Int)

    /**
     * One updater per setCameraRatio call, capturing start values and deltas; each frame it moves
     * the bands and side bars by the animated fraction.
     */
    inner class RectAnimatorUpdater(
        private val startTopHeight: Int,
        private val startBottomHeight: Int,
        private val dTopHeight: Int,
        private val dBottomHeight: Int,
        private val startLeftWidth: Int,
        private val startRightWidth: Int,
        private val dLeftWidth: Int,
        private val dRightWidth: Int,
        private val singleCoverStatus: Boolean
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            Logger.d(TAG, "onAnimationUpdate")
            val percent = animation.animatedValue as Float
            // The animated value is used as the progress fraction, so the heights reach their
            // targets when it reaches 1.
            mRectTopHeight = startTopHeight - (dTopHeight * percent).toInt()
            mRectBottomHeight = startBottomHeight - (dBottomHeight * percent).toInt()
            // A zero start width marks entering width-screen mode, e.g. with sideBarWidth 165 at
            // 0.5 the left edge is 82.5 and the right 1080 - 82.5.
            if (singleCoverStatus) {
                if (startLeftWidth == 0) {
                    //动画是从1前到后的，此时左边的要变宽，变的是宽度，那么leftRectRight就变大
                    setLeftRectRight((startLeftWidth + dLeftWidth * percent))
                    setRightRectLeft((startRightWidth - percent * dRightWidth))
                } else {
                    //动画是从后到前的，此时左边的要变窄，变的是宽度，那么leftRectRight就变小
                    setLeftRectRight((startLeftWidth - dLeftWidth * percent))
                    setRightRectLeft((startRightWidth + percent * dRightWidth))
                }
            } else {
                // When the mode is not switching, the side bars stay at zero width on every frame.
                setLeftRectRight(0F)
                setRightRectLeft(ScreenInfo.screenWidth.toFloat())
            }

            updateRects()
        }
    }
}
