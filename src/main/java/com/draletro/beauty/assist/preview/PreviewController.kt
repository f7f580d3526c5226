/*
 * Sizes the camera preview TextureView to match the aspect ratio chosen on a CameraShadeView.
 * setup registers a negative-bar listener that re-applies the last ratio. setRatio records the
 * ratio code, converts it for the shade view, and then calls applyRatio. That call runs at once,
 * or 200 ms later if the shade reports an animation. applyRatio builds RelativeLayout params from
 * the shade's top, bottom and content heights and passes them to applyLayoutParams; on large
 * screens it hands off to applyRatioLayout. Both views are nullable, but the height getters use
 * !!, so shadeView must stay set.
 */
package com.draletro.beauty.assist.preview

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.widget.RelativeLayout
import com.bytedance.corecamera.CoreCamera
import com.bytedance.corecamera.ui.view.CameraShadeView
import com.bytedance.corecamera.util.CameraConfigFactory
import com.lemon.faceu.common.info.CommonInfo
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.draletro.beauty.camera.CameraLayoutConstants
import com.draletro.beauty.libbaseuicomponent.screen.ScreenSize
import com.lm.components.log.Logger
import javax.inject.Inject

class PreviewController @Inject constructor(cameraBgView: CameraShadeView, cameraView: TextureView) {
    /**
     * Assigned from the constructor arguments in init.
     */
    private var shadeView: CameraShadeView?
    private var cameraView: TextureView?

    init {
        shadeView = cameraBgView
        this.cameraView = cameraView
    }
    private val TAG = "PreviewController"

    /**
     * Single point where computed params reach the preview view; a null cameraView makes it a
     * no-op.
     */
    private fun applyLayoutParams(params: RelativeLayout.LayoutParams) {
        Logger.d(
            TAG,
            "updateCameraRatioReal lp: ${params.width}* ${params.height}"
        )
        cameraView?.layoutParams = params
        // The parent background turns white only on a large screen; otherwise it is left
        // unchanged.
        if (CoreCamera.settingsContext != null && CoreCamera.settingsContext!!.isLargeScreen()) {
            (cameraView?.parent as View).setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * Large-screen layout. Code 0 is full width at content height. Code 1 is a centred 3:4 box at
     * native screen height. Code 2 is a square of screen width, raised by the large icon size.
     * Other codes use screen width and content height between the top and bottom bars.
     */
    private fun applyRatioLayout(ratio: Int, topMargin: Int, bottomMargin: Int, forceLayout: Boolean) {
        if (ratio == 0) {
            val height = getViewHeight()
            val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)
            lp.topMargin = topMargin
            applyLayoutParams(lp)
        } else if (ratio == 1) {
            // 3:4 area filling the screen height, centred horizontally
            val screenHeight = DebugSwitch.getNativeScreenHeight()
            // Example: a native height of 2000 gives width 1500, and with a screen width of 2560
            // each side margin is 530.
            val width = (screenHeight * 3) / 4
            val lp = RelativeLayout.LayoutParams(width, screenHeight)
            lp.topMargin = 0
            lp.bottomMargin = 0
            lp.leftMargin = (DebugSwitch.getScreenWidth() - width) / 2
            lp.rightMargin = lp.leftMargin
            applyLayoutParams(lp)
        } else {
            val whRatio: Double = when (ratio) {
                1 -> 4.0 / 3
                2 -> 1.0
                3 -> 16.0 / 9
                else -> 1.0
            }
            val screenWidth = DebugSwitch.getScreenWidth()
            // whRatio changes the height only for code 2, for example 1.0 × 1080 = 1080; other
            // codes take the shade's content height.
            val height = if (ratio == 2) (whRatio * screenWidth).toInt() else getViewHeight()
            val itemLp = RelativeLayout.LayoutParams(screenWidth, height)
            val topTitleHeight =
                if (ratio == 2) CameraLayoutConstants.iconSizeLarge else 0
            itemLp.topMargin = getTopHeight() - topTitleHeight
            if (ratio != 2) {
                itemLp.bottomMargin = getBottomHeight()
            }
            applyLayoutParams(itemLp)
            if (forceLayout && ratio == 3) {
                cameraView?.layoutParams = itemLp
            }
        }
    }

    /**
     * The widthScreen flag switches to the shade's wide-screen values; every call in this file
     * uses the default.
     */
    private fun getBottomHeight(widthScreen: Boolean = false): Int {
        val widthScreenBottomHeight: Int
        if (widthScreen) {
            widthScreenBottomHeight = shadeView!!.widthScreenBottomHeight
        } else {
            widthScreenBottomHeight = shadeView!!.targetRectBottomHeight
        }
        return widthScreenBottomHeight
    }

    private var currentRatio = -1  //当前的比例

    fun setRatio(ratio: Int, animated: Boolean) {
        currentRatio = ratio
        // setCameraRatio returns whether the shade animates, which decides between immediate and
        // delayed layout.
        val bgShadeRadio = CameraConfigFactory.getPreviewRadio(ratio,false)
        val shadeAnim = shadeView!!.setCameraRatio(bgShadeRadio,false, false, true)
        if (shadeAnim) {
            // let the shade view settle before laying out the preview
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    // The heights are read inside the delayed block, so they reflect the shade 200
                    // ms later, not at call time.
                    applyRatio(
                        ratio,
                        getTopHeight(),
                        getBottomHeight(),
                        false,
                        animated
                    )
                }, 200
            )
        } else {
            applyRatio(ratio, getTopHeight(), getBottomHeight(), false, animated)
        }
        Logger.i(
            TAG,
            "update camera ratio, ratio : $ratio"
        )
    }

    /**
     * Code 0 uses the passed topMargin; non-zero codes read top and bottom heights from the shade
     * again instead of using the arguments.
     */
    fun applyRatio(ratio: Int, topMargin: Int, bottomMargin: Int, forceLayout: Boolean, animated: Boolean) {
        if (CommonInfo.isLargeScreen()) {
            applyRatioLayout(ratio,topMargin,bottomMargin,forceLayout)
            return
        }
        if (ratio == 0) {
            val height = getViewHeight()
            val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)
            lp.topMargin = topMargin
            applyLayoutParams(lp)
        } else {
            val whRatio: Double = when (ratio) {
                1 -> 4.0 / 3
                2 -> 1.0
                3 -> 16.0 / 9
                else -> 1.0
            }
            val screenWidth = DebugSwitch.getScreenWidth()
            val height = if (ratio == 2) (whRatio * screenWidth).toInt() else getViewHeight()
            // Example: for code 3 the view is screen width by content height, with the shade's top
            // and bottom heights as its margins.
            val itemLp = RelativeLayout.LayoutParams(screenWidth, height)
            val topTitleHeight = 0
            itemLp.topMargin = getTopHeight() - topTitleHeight
            if (ratio != 2) {
                itemLp.bottomMargin = getBottomHeight()
            }
            applyLayoutParams(itemLp)
            if (animated && ratio == 3 && ratio == 3) {
                cameraView?.layoutParams = itemLp
            }
        }
    }

    fun setup(): PreviewController {
        shadeView!!.setOnNegativeBarListener(shadeListener)
        // The shade's top offset is half the screen width.
        shadeView!!.setTopOffset(ScreenSize.getScreenWidth(shadeView!!.context) / 2)
        return this
    }

    private val shadeListener : CameraShadeView.NegativeBarListener = object : CameraShadeView.NegativeBarListener{
        override fun onNegativeBarChanged(value: Int) {
            // Re-applies the last ratio with animated true; before any setRatio this is -1, which
            // takes the non-zero branch with content height.
            setRatio(currentRatio,true)
        }
    }


    /**
     * Top bar height that non-zero ratios use as the preview's top margin.
     */
    fun getTopHeight(widthScreen: Boolean = false): Int {
        val widthScreenTopHeight: Int
        if (widthScreen) {
            widthScreenTopHeight = shadeView!!.widthScreenTopHeight
        } else {
            widthScreenTopHeight = shadeView!!.targetRectTopHeight
        }
        return widthScreenTopHeight
    }

    /**
     * Content height used for codes 0, 1 and 3 outside the large-screen square and 3:4 cases.
     */
    fun getViewHeight(widthScreen: Boolean = false): Int {
        val widthScreenViewHeight: Int
        if (widthScreen) {
            widthScreenViewHeight = shadeView!!.widthScreenViewHeight
        } else {
            widthScreenViewHeight = shadeView!!.contentViewHeight
        }
        return widthScreenViewHeight
    }

    /**
     * Applies a ratio change without animation and returns this for chaining.
     */
    fun onRatioChanged(ratio: Int) : PreviewController{
        setRatio(ratio,false)
        return this
    }
}
