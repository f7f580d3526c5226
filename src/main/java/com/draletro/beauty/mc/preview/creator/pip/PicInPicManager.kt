/*
 * Shows the camera preview in a small, rounded, draggable window that floats over a container, and
 * lets that window toggle between the camera and a model image or collapse into a narrow bar.
 * Construction reads the current camera render state and builds the draggable container and its
 * texture view. attachToView must then be called with a container to place the window, its toggle
 * icon and its preview button. When the texture's surface appears or resizes, a Surface is handed
 * to the listener together with the size computed by getCameraInSmallWinSize and the render state,
 * and it is released when the texture is destroyed. The zooming and isWindow flags are shared by
 * the click handlers and the expand and collapse animations, and they decide what a click does.
 */
package com.draletro.beauty.mc.preview.creator.pip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.SurfaceTexture
import android.os.Build
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.state.CameraRenderState
import com.bytedance.corecamera.ui.view.CameraShadeView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.lite.creator.bean.PanelMsgInfo
import com.lorsavia.lite.creator.bean.PanelType
import com.lorsavia.lite.creator.core.PanelHostViewModel
import com.lorsavia.lite.creator.preview.CreatorConfig
import com.lorsavia.lite.creator.panel.CreatorTextSource
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.units.DimensionUtil
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.lm.components.log.Logger
import com.lm.components.utils.DensityUtils
import com.ss.android.vesdk.VEPreviewRadio

/**
 * Holds one draggable window and one texture view for its whole lifetime; the context passed in is
 * also kept as mContext for the screen height lookup.
 */
class PicInPicManager(private val context: Context) {
    /**
     * Wraps the texture view's SurfaceTexture. It is created when the texture becomes available,
     * or lazily on a size change if still null, and it is released and nulled when the texture is
     * destroyed. changeWindowByRadio reuses it to resend sizes.
     */
    var mSurface: Surface? = null
    /**
     * Passed to the listener's setPreviewEnabled on every expand and collapse; this class only
     * ever sets it to true.
     */
    var mIsShowing = true
    /**
     * Resolved through CreatorTextSource.findPanelType to tag the open_preview and close_preview
     * report events; starts empty.
     */
    var mPanelType: String
    /**
     * True while the window is expanded, when a click toggles the display type; false after a
     * collapse, when a click expands the window instead.
     */
    var isWindow = true
    // 主页面半透容器：类似于画中画，可以拖动
    var mDraggableRelativeLayout: DraggableRelativeLayout? = null
    /**
     * Receives the camera frames; created once in initSmallWindowSurfaceView and moved into the
     * window again on each attachToView.
     */
    var mSmallSurfaceView: TextureView? = null
    var mPicInPicFloatWindowListener: PicInPicFloatWindowListener? = null
    /**
     * Its radio field decides the window height in getCameraInSmallWinSize and is passed to
     * setMaxDraggableYPosition. changeWindowByRadio replaces the whole object, and attachToView
     * overwrites radio from the session's preview ratio.
     */
    lateinit var cameraRatioConfig: CameraRenderState
    /**
     * Container last passed to attachToView; changeSmallWindowSize does nothing while this is
     * null.
     */
    private var mSmallContainer: ViewGroup? = null
    private var mCameraInSmallWindow: Boolean
    private var mContext: Context? = null
    var previewButton: CreatorPreviewLayout? = null
    /**
     * Flipped between CAMERA and MODEL_IMAGE by clicks on the expanded window and reported through
     * onDisplayTypeChanged.
     */
    var mDisplayType = DisplayType.CAMERA
    /**
     * True from the start to the end of an expand or collapse animation; the window's click
     * handler ignores clicks while it is set.
     */
    var zooming = false

    fun setPicInPicFloatWindowListener(picInPicFloatWindowListener: PicInPicFloatWindowListener) {
        MethodCollector.i(86171)
        mPicInPicFloatWindowListener = picInPicFloatWindowListener
        MethodCollector.o(86171)
    }

    init {
        MethodCollector.i(86181)
        mCameraInSmallWindow = false
        mContext = context
        mDisplayType = DisplayType.CAMERA
        mIsShowing = true
        isWindow = true
        mPanelType = ""
        // The !! and the cast mean construction throws if the session has no camera UI state or if
        // its display params are not a CameraRenderState. This is set before the texture listener
        // exists, and its callbacks read it.
        cameraRatioConfig = CameraSessionManager.getCameraUiState()!!.displayParams.value as CameraRenderState
        // 主页面窗口 mDraggableRelativeLayout 相关的渲染和监听
        mContext?.let { ctx ->
            mDraggableRelativeLayout = DraggableRelativeLayout(ctx).apply {
                // White shows as a thin frame around the texture view, which is inset by 4px; a
                // collapse turns it transparent, and attachToView and expand set it back to white.
                setBackgroundColor(Color.WHITE)
                setDraggable(true)
            }
            // Outline clipping needs API 21; on older devices the window keeps square corners.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 圆角轮廓
                mDraggableRelativeLayout!!.outlineProvider = RoundCornerOutlineProvider(DensityUtils.dpToPx(4f).toFloat())
                // 设置裁剪形状，默认为 outlineProvider 设置的形状
                mDraggableRelativeLayout!!.clipToOutline = true
            }
            // 小窗口 mSmallSurfaceView（相机渲染层） 的渲染和监听
            initSmallWindowSurfaceView(ctx)
        }
        MethodCollector.o(86181)
    }

    /**
     * 【半透区域】主页面入场时的黑色遮罩淡入动画，结束后移除遮罩
     */
    private fun animOutCameraSurface(txContainer: ViewGroup, mainPage: View, window: RelativeLayout.LayoutParams) {
        MethodCollector.i(86178)
        // 上下文 ctx
        val ctx = txContainer.context
        // 半透区域：遮罩（遮住黑屏）
        val coverBg = View(ctx).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 圆角轮廓
                outlineProvider = RoundCornerOutlineProvider(DensityUtils.dpToPx(4f).toFloat())
                // 设置裁剪形状，默认为 outlineProvider 设置的形状
                clipToOutline = true
            }
            setBackgroundColor(Color.BLACK)
        }
        // The black cover is added to the same container with the window's own layout params, so
        // it sits exactly over the window, which attachToView has just dimmed to 0.8 alpha.
        txContainer.addView(coverBg, window)
        // The cover fades from 0 to 1 over 200 ms. Only onAnimationEnd acts: it removes the cover
        // and makes the window fully opaque, so the window stays at 0.8 alpha for the length of
        // the fade.
        val coverBgAni = ObjectAnimator.ofFloat(coverBg, "alpha", 0f, 1f).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                    MethodCollector.i(86203)
                    MethodCollector.o(86203)
                }

                override fun onAnimationEnd(animation: Animator) {
                    MethodCollector.i(86201)
                    txContainer.removeView(coverBg)
                    mainPage.alpha = 1f
                    MethodCollector.o(86201)
                }

                override fun onAnimationCancel(animation: Animator) {
                    MethodCollector.i(86202)
                    MethodCollector.o(86202)
                }

                override fun onAnimationStart(animation: Animator) {
                    MethodCollector.i(86200)
                    MethodCollector.o(86200)
                }
            })
            duration = 200
        }
        coverBgAni.start()
        MethodCollector.o(86178)
    }

    private fun initSmallWindowSurfaceView(context: Context) {
        MethodCollector.i(86170)
        Logger.i("PicInPicManager", "initVideoTextureView() called")
        // The view and its listener are built only once; a second call keeps the existing view.
        if (mSmallSurfaceView == null) {
            mSmallSurfaceView = TextureView(context)
            // Marking the texture opaque tells the view that its content has no transparent pixels
            // to blend.
            mSmallSurfaceView!!.isOpaque = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Needs API 24. It tells the view that changes to its alpha need no offscreen
                // layer, which matters because AlphaWrapper animates this view's alpha.
                mSmallSurfaceView!!.forceHasOverlappingRendering(false)
            }
            mSmallSurfaceView?.let {
                it.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                    /**
                     * 【半透区域】小窗口相机宽高
                     */
                    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                        MethodCollector.i(86189)
                        Logger.i("PicInPicManager", " surfaceChanged width: $width   height: $height")
                        Logger.i("PicInPicManager", " zooming: $zooming   isWindow: $isWindow")
                        val cameraInSmallWinSize = getCameraInSmallWinSize()
                        // Reuses the stored Surface if there is one, otherwise wraps the current
                        // SurfaceTexture and stores it. In both cases the size is recomputed and
                        // sent again, so the consumer can rescale to it.
                        val s = mSurface ?: Surface(mSmallSurfaceView?.surfaceTexture).also { mSurface = it }
                        mPicInPicFloatWindowListener?.onSurfaceReady(
                            s,
                            cameraInSmallWinSize,
                            cameraRatioConfig
                        )
                        MethodCollector.o(86189)
                    }

                    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                        MethodCollector.i(86190)
                        MethodCollector.o(86190)
                    }

                    /**
                     * 【半透区域】surface 销毁时通知监听
                     */
                    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                        MethodCollector.i(86191)
                        // The listener hears that the preview stopped before the Surface is
                        // released. Returning true lets the TextureView release its SurfaceTexture
                        // itself.
                        mPicInPicFloatWindowListener?.apply { onPreviewStopped() }
                        mSurface?.release()
                        mSurface = null
                        MethodCollector.o(86191)
                        return true
                    }

                    /**
                     * 【半透区域】surface 可用时创建 Surface 并通知监听
                     */
                    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                        MethodCollector.i(86192)
                        val cameraInSmallWinSize = getCameraInSmallWinSize()
                        // Every availability creates a new Surface and overwrites mSurface, then
                        // notifies the listener with the current size.
                        mSurface = Surface(mSmallSurfaceView?.surfaceTexture)
                        mSurface?.let { s ->
                            mPicInPicFloatWindowListener?.onSurfaceReady(s, cameraInSmallWinSize, cameraRatioConfig)
                        }
                        MethodCollector.o(86192)
                    }
                }
            }
        }
        MethodCollector.o(86170)
    }

    /**
     * 把小窗口挂到容器上：移除旧父布局、按预览比例布局、添加切换按钮和预览按钮，并设置点击监听
     */
    fun attachToView(txContainer: ViewGroup?) { //小播放窗口
        MethodCollector.i(86172)
        val txWindowView = mSmallSurfaceView
        // Without a container or a texture view, nothing is attached and no state changes.
        if (txContainer == null || txWindowView == null) {
            MethodCollector.o(86172)
            return
        }
        // If the session reports a preview ratio, it replaces the stored radio before any size
        // below is computed.
        CameraSessionManager.getCameraState()?.stateFields?.previewRadio?.value?.apply {
            Logger.d("PicInPicManager", "attachToView = $this")
            cameraRatioConfig.radio = this
        }
        mSmallContainer = txContainer
        val window = mDraggableRelativeLayout ?: run {
            MethodCollector.o(86172)
            return
        }
        // 有父布局，移除
        txWindowView.parent?.let { (it as ViewGroup).removeView(txWindowView) }
        mCameraInSmallWindow = true
        txWindowView.alpha = 1f
        window.setBackgroundColor(Color.WHITE)
        // 上下文 ctx
        val ctx = txContainer.context

        // The container's params must be RelativeLayout.LayoutParams or this cast throws;
        // assigning the same object back only requests a layout.
        val txWindowParams = txContainer.layoutParams as RelativeLayout.LayoutParams
        txContainer.layoutParams = txWindowParams
        val cameraInSmallWinSize = getCameraInSmallWinSize()
        val txParentW = cameraInSmallWinSize.x
        val txParentH = cameraInSmallWinSize.y
        // The window takes the camera area size, for example 108 by 144dp at 3:4, and sits 8dp
        // from the start and 8dp below draggableAbleMinHeight. setMaxDraggableYPosition is called
        // before that value is read.
        val txWindow = RelativeLayout.LayoutParams(txParentW.toInt(), txParentH.toInt()).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
            window.setMaxDraggableYPosition(cameraRatioConfig.radio)
            // 8dp，设置顶部距离
            topMargin = window.draggableAbleMinHeight + DensityUtils.dpToPx(8f)
            leftMargin = DensityUtils.dpToPx(8f) // 8dp，设置左边距离
        }

        // 移除半透容器的旧父布局
        detachFromParent(window)
        // 设置小窗口的尺寸
        txContainer.addView(window, txWindow)
        // Runs after layout, so finalLeft and finalTop record where the window really landed.
        // HeightWrapper lays the window out from these values during the animations.
        window.handler.post {
            window.finalLeft = window.left
            window.finalTop = window.top
        }

        // Clears the layer and button left by an earlier attach, so the window holds only the
        // children added below.
        window.removeAllViews()
        // id 9 / 10 供下面按钮的相对布局规则引用
        val windowReal = RelativeLayout(ctx).apply {
            id = 9
            visibility = View.VISIBLE
        }
        window.addView(windowReal)

        // 相机渲染层铺满，四边留 4px
        val txWindowMsg = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            setMargins(4,4,4,4)
        }
        // Reset at once; the runnable posted above runs later and overwrites both values with the
        // laid-out position.
        window.finalLeft = 0
        window.finalTop = 0
        txWindowView.id = 10
        windowReal.addView(txWindowView, txWindowMsg)

        // The window starts expanded, so the first click on it toggles the display type.
        isWindow = true
        // 0.8f是半透视图的透明度
        window.alpha = 0.8f
        //小窗口开始入场
        animOutCameraSurface(txContainer, window, txWindow)


        // A transparent 30dp square, aligned to the texture view's bottom, holds the 18dp toggle
        // icon and gives it a larger tap target.
        val previewButtonContainerLa = RelativeLayout(ctx)
        // 给小窗口添加一个切换按钮区域，边长30dp
        val previewButtonContainerLp = RelativeLayout.LayoutParams(
            DimensionUtil.toPx(30).toInt(), DimensionUtil.toPx(30).toInt()).apply {
            addRule(RelativeLayout.ALIGN_BOTTOM, 10)
            addRule(RelativeLayout.ALIGN_PARENT_START)
            bottomMargin = DensityUtils.dpToPx(2f)
            leftMargin = DensityUtils.dpToPx(4f)
        }
        windowReal.addView(previewButtonContainerLa, previewButtonContainerLp)

        // 切换小图标
        val previewButtonImg = ImageView(ctx).apply {setImageDrawable(ContextCompat.getDrawable(ctx,
            R.drawable.creator_toggle_button))}
        val previewButtonImgLp = RelativeLayout.LayoutParams(
            DimensionUtil.toPx(18).toInt(), DimensionUtil.toPx(18).toInt()).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            addRule(RelativeLayout.ALIGN_PARENT_START)
        }
        previewButtonContainerLa.addView(previewButtonImg, previewButtonImgLp)

        // 预览按钮的宽高设为 18dp
        previewButton = CreatorPreviewLayout(ctx).apply {
            // Both lookups find the same child; each size is set to 18dp only when that child and
            // its layout params exist.
            findViewById<View>(R.id.creator_preview_button)?.apply {
                layoutParams?.apply {
                    height = DimensionUtil.toPx(18).toInt()
                }
            }
            findViewById<View>(R.id.creator_preview_button)?.apply {
                layoutParams?.apply {
                    width = DimensionUtil.toPx(18).toInt()
                }
            }
            requestLayout()
        }

        // 设置播放按钮的宽（窗口宽的6/10）和高（22dp）
        val previewButtonWindowWidth = txParentW.toInt() * 6 / 10
        val previewButtonWindowHeight = DimensionUtil.toPx(22).toInt()
        var previewButtonLp = RelativeLayout.LayoutParams(previewButtonWindowWidth, previewButtonWindowHeight)
        previewButtonLp.run {
            addRule(RelativeLayout.ALIGN_PARENT_START)
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }
        previewButton?.alpha = 0.8f
        // Hidden while the window is expanded; a collapse shows it and an expand hides it again.
        previewButton?.visibility = View.INVISIBLE
        // Added to the window itself and not to windowReal, so it stays visible after a collapse
        // hides windowReal.
        previewButtonLp.addRule(RelativeLayout.ALIGN_START, 9)
        window.addView(previewButton, previewButtonLp)

        // 点击切换按钮收起小窗口
        previewButtonContainerLa.setOnClickListener(getLargeToSmallClickListener(window, previewButtonImg, windowReal, txParentW.toInt(), txParentH.toInt(), previewButtonLp))

        // 点击窗口切换显示内容，收起状态下则展开
        window.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                MethodCollector.i(86194)
                Logger.e("PicInPicManager", "Draggable click")
                // A click that arrives while zooming is set is dropped, so a toggle cannot start a
                // second animation over a running one.
                if (!zooming) {

                    if (isWindow) {
                        mDisplayType = if (mDisplayType == DisplayType.CAMERA) {
                            DisplayType.MODEL_IMAGE
                        } else {
                            DisplayType.CAMERA
                        }
                        mPicInPicFloatWindowListener?.onDisplayTypeChanged(mDisplayType)
                    } else {
                        // A collapsed window expands on click, using the sizes captured at attach
                        // time.
                        smallToLargeClick(window, previewButtonImg, windowReal, txParentW.toInt(), txParentH.toInt())
                    }
                }
                MethodCollector.o(86194)
            }

        })
        mDraggableRelativeLayout?.setMaxDraggableYPosition(cameraRatioConfig.radio)
        MethodCollector.o(86172)
    }

    /**
     * 切换预览比例
     */
    fun changeWindowByRadio(value: CameraRenderState) {
        MethodCollector.i(86180)
        // Stored before branching, so both paths size the window against the new ratio.
        this.cameraRatioConfig = value
        // A ratio change or a recorder teardown lays the window out again. Otherwise only the
        // current Surface is sent again with the recomputed size, and nothing is sent if no
        // Surface exists yet.
        if (value.radioChanged || value.recorderDestroyed) {
            changeSmallWindowSize()
        } else {
            val cameraInSmallWinSize = getCameraInSmallWinSize()
            val s = mSurface
            if (s != null) {
                mPicInPicFloatWindowListener?.run {
                    onSurfaceReady(
                        s,
                        cameraInSmallWinSize,
                        this@PicInPicManager.cameraRatioConfig
                    )
                }
            }
        }
        MethodCollector.o(86180)
    }

    private fun detachFromParent(view: View) {
        MethodCollector.i(86177)
        // A view without a parent is left as it is.
        view.parent?.let { (view.parent as ViewGroup).removeView(view) }
        MethodCollector.o(86177)
    }

    /**
     * 小播放窗口 -> 展开
     */
    fun smallToLargeClick(
        window: DraggableRelativeLayout,
        previewButtonImg: ImageView,
        windowReal: RelativeLayout,
        txParentW: Int,
        txParentH: Int
    ) {
        MethodCollector.i(86174)
        Logger.d("PicInPicManager", "small window toggle button click")
        // ObjectAnimator finds setWidth and setHeight on the wrapper by their property names,
        // because the window has no setters with those names.
        val windowWrapper = HeightWrapper(window)
        // 相机矩形的透明度
        val windowRealAlpha=if (mSmallSurfaceView!=null) mSmallSurfaceView?.let { AlphaWrapper(it) }
        else null

        // 【动画】窗口宽度从收起时的 6/10 恢复到完整宽度
        val windowWidth=ObjectAnimator.ofInt(windowWrapper, "width",
            getCameraInSmallWinSize().x.toInt() * 6 / 10,
            getCameraInSmallWinSize().x.toInt())
        // 【动画】窗口高度从 22dp 恢复到相机区域高度
        val windowHeight =ObjectAnimator.ofInt(windowWrapper, "height",
            DimensionUtil.toPx(22).toInt(),
            getCameraInSmallWinSize().y.toInt())
        // 【动画】切换按钮图标旋转回 0°
        val previewButtonImgRa=ObjectAnimator.ofFloat(previewButtonImg,"rotation",
            180f, 0f)
        // 【动画】相机预览淡入
        val previewButtonImgAp=ObjectAnimator.ofFloat(windowRealAlpha,"alpha", 0f, 1f)
        // All four animators start together and run for 300 ms. At density 3 on a 108dp window,
        // the width grows from 194 to 324px and the height from 66px (22dp) to the camera height.
        val mExpandAnimatorSet = AnimatorSet().apply {
            // 动画播放时长
            duration = 300L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    MethodCollector.i(86197)
                    // 显示小播放窗口相机矩形图层
                    windowReal.visibility = View.VISIBLE
                    // 隐藏预览按钮
                    previewButton?.apply { visibility = View.INVISIBLE }
                    // 动画期间屏蔽点击
                    zooming = true
                    MethodCollector.o(86197)
                }

                override fun onAnimationEnd(animation: Animator) {
                    MethodCollector.i(86198)
                    zooming = false
                    isWindow = true

                    window.setBackgroundColor(Color.WHITE)
                    // Compares the expanded bottom with the draggable maximum. For example, a top
                    // of 900px plus a height of 432px gives 1332, which is beyond a maximum of
                    // 1200, so the window moves to the bottom.
                    val maxTop = window.draggableAbleMaxHeight

                    // 展开后底边超出可拖动范围则贴底，否则贴顶
                    if (window.top + getCameraInSmallWinSize().y > maxTop) {
                        window.moveToBottom()
                    } else {
                        window.moveToTop()
                    }
                    MethodCollector.o(86198)
                }
            })
            play(windowHeight).with(previewButtonImgRa).with(windowWidth)
                .with(previewButtonImgAp)
        }
        mExpandAnimatorSet.start()

        // Called at once when the animation starts, not when it ends.
        mPicInPicFloatWindowListener?.setPreviewEnabled(mIsShowing)
        // 统计展开
        CreatorConfig.reportEvent("open_preview", CreatorTextSource.findPanelType(mPanelType).draftType)
        MethodCollector.o(86174)
    }

    /**
     * 小播放窗口 -> 收起
     */
    private fun getLargeToSmallClickListener(
        window: DraggableRelativeLayout,
        previewButtonImg: ImageView,
        windowReal: RelativeLayout,
        txParentW: Int,
        txParentH: Int,
        previewButtonLp: RelativeLayout.LayoutParams
    ): View.OnClickListener {
        MethodCollector.i(86173)
        // The listener captures the window, the views and the sizes from attachToView, so it keeps
        // using them until a new attach replaces the listener.
        val listener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                MethodCollector.i(86195)
                Logger.d("PicInPicManager", "small window toggle button click")
                // 主画面
                val windowWrapper = HeightWrapper(window)
                // 相机矩形的透明度
                val windowRealAlpha=if (mSmallSurfaceView!=null) mSmallSurfaceView?.let { AlphaWrapper(it) }
                else null

                // 【动画】切换按钮的图形旋转180°
                val shuffleAnimator = ObjectAnimator.ofFloat(previewButtonImg, "rotation",
                    0f, 180f)
                // The height shrinks from the camera height to 22dp and the width to 60%, which
                // leaves a bar the same size as the preview button.
                val contractWindowAnim = ObjectAnimator.ofInt(windowWrapper, "height",
                    getCameraInSmallWinSize().y.toInt(),
                    DimensionUtil.toPx(22).toInt())
                val contractWindowWidth=ObjectAnimator.ofInt(windowWrapper, "width",
                    getCameraInSmallWinSize().x.toInt(),
                    getCameraInSmallWinSize().x.toInt() * 6 / 10)

                // 【动画】相机预览透明度 1f ～ 0f
                val mContractAnimatorSet = ObjectAnimator.ofFloat(windowRealAlpha,"alpha", 1f, 0f)
                val mCollapseAnimatorSet = AnimatorSet()
                mCollapseAnimatorSet.play(contractWindowAnim).with(shuffleAnimator).with(
                    contractWindowWidth
                    ).with(mContractAnimatorSet)
                // The collapse runs for 400 ms, which is longer than the 300 ms expand.
                mCollapseAnimatorSet.duration = 400L
                mCollapseAnimatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        MethodCollector.i(86196)
                        // zooming, set at the start, is cleared here. isWindow was already cleared
                        // at the start, so the next click on the window expands it.
                        zooming = false
                        // 隐藏相机矩形图层
                        windowReal.visibility = View.INVISIBLE
                        // With the background transparent and windowReal hidden, only the preview
                        // button stays visible.
                        window.setBackgroundColor(Color.TRANSPARENT)
                        // 显示预览按钮
                        previewButton?.apply { visibility = View.VISIBLE }
                        window.moveToTop()
                        MethodCollector.o(86196)
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // 动画期间屏蔽点击
                        zooming = true
                        isWindow = false
                    }
                })
                mCollapseAnimatorSet.start()
                mPicInPicFloatWindowListener?.setPreviewEnabled(mIsShowing)
                // Only a collapse sends hide_layer_view to all panels; an expand sends no panel
                // message.
                PanelHostViewModel.getInstance().sendMessage(PanelMsgInfo(PanelType.PANEL_TYPE_ALL, "hide_layer_view"), true)
                // 统计收起
                CreatorConfig.reportEvent("close_preview", CreatorTextSource.findPanelType(mPanelType).draftType)
                MethodCollector.o(86195)
            }

        }
        MethodCollector.o(86173)
        return listener
    }

    /**
     * 供属性动画修改窗口宽高
     */
    class HeightWrapper(private val target: DraggableRelativeLayout) {
        fun setHeight(height: Int) {
            MethodCollector.i(86184)
            // Sets the bounds directly from finalLeft and finalTop and keeps the current width.
            // The change lives only in the view's bounds, not in its layout params.
            target.layout(target.finalLeft, target.finalTop, target.finalLeft + target.width, target.finalTop + height)
            MethodCollector.o(86184)
        }

        fun setWidth(width: Int) {
            MethodCollector.i(86183)
            target.layout(target.finalLeft, target.finalTop, target.finalLeft + width, target.finalTop + target.height)
            MethodCollector.o(86183)
        }
    }

    /**
     * 供属性动画修改相机预览透明度
     */
    class AlphaWrapper(private val target: TextureView) {
        /**
         * Forwards the alpha property to the texture view, so an ObjectAnimator can fade the
         * camera layer through it.
         */
        var alpha: Float
            get() {
                MethodCollector.i(86186)
                val retAlpha = target.alpha
                MethodCollector.o(86186)
                return retAlpha
            }
            set(alpha) {
                MethodCollector.i(86187)
                target.alpha = alpha
                MethodCollector.o(86187)
            }

    }

    /**
     * 【半透区域】按当前预览比例重新计算小窗口尺寸和位置
     */
    private fun changeSmallWindowSize() {
        MethodCollector.i(86175)
        // Does nothing until attachToView has stored a container and the texture view exists.
        if (mSmallContainer == null || mSmallSurfaceView == null) {
            MethodCollector.o(86175)
            return
        }
        val smallSurface = mSmallSurfaceView ?: run {
            MethodCollector.o(86175)
            return
        }

        val window=mDraggableRelativeLayout ?: run {
            MethodCollector.o(86175)
            return
        }

        window.setMaxDraggableYPosition(cameraRatioConfig.radio)
        mCameraInSmallWindow = true
        val ctx = window.context

        // 底边到底部距离
        val oldWindowParams= window.layoutParams as RelativeLayout.LayoutParams
        // The margin is the sticker panel height minus the camera's bottom shade height; for
        // example, 300 - 120 gives 180px.
        oldWindowParams.bottomMargin = ctx.resources.getDimension(R.dimen.creator_sticker_panel_height).toInt() - CameraShadeView.getBottomShadeHeight()

        window.layoutParams = oldWindowParams
        // 根据当前预览比例得到小窗口的相机区域尺寸
        val cameraInSmallWinSize = getCameraInSmallWinSize()
        val txParentW = cameraInSmallWinSize.x
        val txParentH = cameraInSmallWinSize.y

        // 计算新的半透容器尺寸
        val newWindowParams = RelativeLayout.LayoutParams(txParentW.toInt(), txParentH.toInt()).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)

            topMargin = window.draggableAbleMinHeight + DensityUtils.dpToPx(8f)

            leftMargin = DensityUtils.dpToPx(8f) // 8dp
        }
        window.layoutParams = newWindowParams
        window.requestLayout()
        // Posted so that finalLeft and finalTop pick up the position after the requested layout
        // has run.
        mDraggableRelativeLayout?.handler?.post {
            mDraggableRelativeLayout?.finalLeft = mDraggableRelativeLayout!!.left
            mDraggableRelativeLayout?.finalTop = mDraggableRelativeLayout!!.top
        }

        Logger.d("PicInPicManager", "changeSmallWindowSize = width = $txParentW, height = $txParentH")
        MethodCollector.o(86175)
    }

    /**
     * 获取小窗口上的渲染区域大小：相机区域
     */
    fun getCameraInSmallWinSize(): PointF {
        MethodCollector.i(86179)
        val curWidth = DebugSwitch.getScreenWidth()
        val curHeight = DebugSwitch.getRealScreenHeight(mContext) // 这里是全屏的高度，包括虚拟导航栏
        // The width is the same for every ratio, DP_LAYOUT_WIDTH in dp; only the height depends on
        // the ratio.
        val cameraInSmallWinWidth = DebugSwitch.dipToPx(DP_LAYOUT_WIDTH.toFloat())
        var cameraInSmallWinHeight: Float = 0.0F
        Logger.d("PicInPicManager", "getCameraInSmallWinSize = ${cameraRatioConfig.radio}")
        // A 69dp top padding is set for every ratio, and the fallback branch below clears it to 0.
        mDraggableRelativeLayout?.run {
            setPaddingVerticalTopValue(DensityUtils.dpToPx(69f))
        }

        // 若预览比例是 1:1 或圆形
        if (cameraRatioConfig.radio == VEPreviewRadio.RADIO_1_1
            || cameraRatioConfig.radio == VEPreviewRadio.RADIO_ROUND) {
            // 高等于宽
            cameraInSmallWinHeight = cameraInSmallWinWidth * 1.0f

            // 若预览比例是 9:16
        } else if (cameraRatioConfig.radio == VEPreviewRadio.RADIO_9_16) {
            // For example, a 1920px display rect on a 1080px wide screen with a 324px width gives
            // 1920 * 324 / 1080 = 576px; without a rect, 324 * 16 / 9 gives the same 576px.
            val ratioHeight = CameraShadeView.getDisplayRect().height().toInt()
            // 有实际预览高度时按屏宽比例缩放
            cameraInSmallWinHeight = if (ratioHeight > 0) {
                ratioHeight * (cameraInSmallWinWidth.toFloat() / curWidth)
                // 否则按 16:9 计算
            } else {
                cameraInSmallWinWidth * 16 / 9 * 1.0f
            }

            // 若预览比例是 3:4
        } else if (cameraRatioConfig.radio == VEPreviewRadio.RADIO_3_4) {
            // 相机渲染区域的高 = 宽 * 4/3
            cameraInSmallWinHeight = cameraInSmallWinWidth * 4 / 3 * 1.0f

            // 其它比例按屏幕高宽比计算
        } else {
            mDraggableRelativeLayout?.run {
                 setPaddingVerticalTopValue(0)
            }
            // Keeps the full screen aspect, navigation bar included. For example, 324 * 2400 /
            // 1080 = 720px.
            cameraInSmallWinHeight = cameraInSmallWinWidth.toFloat() * curHeight / curWidth
        }
        // The height is truncated to whole pixels before it is returned.
        val size = PointF(cameraInSmallWinWidth * 1.0F, cameraInSmallWinHeight.toInt() * 1.0F)
        MethodCollector.o(86179)
        return size
    }

    fun onFloatPause() {
        MethodCollector.i(86176)
        // Removes the window from its parent but keeps the window and the texture view, so a later
        // attachToView can add them back.
        mDraggableRelativeLayout?.let {
            if (it.parent != null && mDraggableRelativeLayout!!.parent != null) {
                (mDraggableRelativeLayout!!.parent as ViewGroup).removeView(mDraggableRelativeLayout)
            }
        }
        MethodCollector.o(86176)
    }

    companion object {
        /**
         * Width in dp of the window's camera area, shared by every instance.
         */
        private var DP_LAYOUT_WIDTH = 108
    }
}
