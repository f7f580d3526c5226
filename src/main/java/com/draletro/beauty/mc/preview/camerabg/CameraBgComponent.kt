/*
 * Keeps a camera shade view and the camera API controller in step when the preview ratio or grid
 * changes. bindView must run first. It looks up the shade view, attaches its bar and animation
 * listeners, and hooks the preview's refresh callback so the shade animation starts after the
 * first frame. setRatio and the negative bar listener both go through updateCameraRatio. That
 * method sets the shade ratio, passes the shade's top and bottom heights to updateLayout, and
 * applies the grid struct. Most getters read the shade view with !!, so they throw until bindView
 * has run.
 */
package com.draletro.beauty.mc.preview.camerabg

import android.os.Handler
import android.os.Looper
import android.view.View
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.ui.view.CameraShadeView
import com.bytedance.corecamera.ui.view.GridStatusManager
import com.bytedance.corecamera.ui.view.GridStructHardCode
import com.bytedance.corecamera.util.CameraConfigFactory
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.draletro.beauty.libbaseuicomponent.screen.ScreenSize
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.draletro.beauty.mc.preview.setting.SettingView
import com.lm.components.log.Logger
import javax.inject.Inject

class CameraBgComponent @Inject constructor() : CameraBgController {

    /**
     * Each MethodCollector.i call in this class is paired with an o call carrying the same number,
     * around a method body or callback.
     */
    init {
        MethodCollector.i(88205)
        MethodCollector.o(88205)
    }

    interface ShadeRefreshListener {
        /**
         * 开始刷新
         */
        fun onShadeRefresh()
    }

    private val TAG = "CameraBgController"

    /**
     * Null until bindView. The getters and updateCameraRatio dereference it with !!, while
     * updateRadio and the refresh callback do nothing when it is null.
     */
    var shadeView: CameraShadeView? = null
        private set

    /**
     * Last grid id passed to updateCameraRatio, and -1 before the first call; the negative bar
     * listener reuses it.
     */
    var griId = -1
        private set

    @Inject
    lateinit var cameraApiController: ICameraApiController
    @Inject
    lateinit var settingController: SettingView

    private val negativeBarListener = object : CameraShadeView.NegativeBarListener {

        // Dragging the negative bar reruns the ratio update with the current setting type and the
        // stored griId, with animation on.
        override fun onNegativeBarChanged(dy: Int) {
            MethodCollector.i(88208)
            updateCameraRatio(settingController.getSettingType(), griId, true)
            MethodCollector.o(88208)
        }
    }

    private val animateListener = object : CameraShadeView.AnimateListener {
        // When the shade animation ends, the preview mode is set again from the current setting
        // type and the filter is reset.
        override fun onAnimateFinished() {
            MethodCollector.i(88209)
            settingController.setPreviewMode(settingController.getSettingType())
            cameraApiController.resetFilter()
            MethodCollector.o(88209)
        }
    }

    private val cameraUiListener = object : GridStatusManager.StatusListener {


    }

    override fun bindView(rootView: View) {
        MethodCollector.i(88196)
        shadeView = rootView.findViewById<CameraShadeView>(R.id.camera_shade_view)
        shadeView!!.apply {
            setOnNegativeBarListener(negativeBarListener)
            setAnimateListener(animateListener)
        }
        // The camera controller calls onShadeRefresh; the safe call makes it a no-op if shadeView
        // is null.
        cameraApiController.setPreviewListener(object : ShadeRefreshListener {
            override fun onShadeRefresh() {
                MethodCollector.i(88206)
                shadeView?.startAnimatorAfterFirstFrame()
                MethodCollector.o(88206)
            }

        })

        // The top offset is half the screen width, for example 540 px on a screen 1080 px wide.
        shadeView!!.setTopOffset(ScreenSize.getScreenWidth(rootView.context).div(2))

        MethodCollector.o(88196)
    }

    override fun setRatio(ratio: Int, griId: Int) {
        MethodCollector.i(88197)
        updateCameraRatio(ratio, griId, false)
        MethodCollector.o(88197)
    }

    /**
     * Takes the ratio from the camera session rather than from a ratio and griId pair.
     */
    override fun updateRadio() {
        MethodCollector.i(88198)
        val radio = CameraSessionManager.getPreviewRadio()
        shadeView?.setCameraRatio(radio)
        MethodCollector.o(88198)
    }

    /**
     * Always false, whatever the shade view holds.
     */
    override fun isShadeEnabled(): Boolean {
        return false
    }

    override fun getShadeViewHeight(): Int {
        MethodCollector.i(88204)
        val shadeViewHeight = shadeView!!.viewHeight
        MethodCollector.o(88204)
        return shadeViewHeight
    }

    /**
     * Stores griId first so later negative bar changes reuse it. Example: ratio 2 with griId 5
     * calls setItemSource with the grid struct, griId -1 leaves the grid untouched, and any other
     * griId calls applyItemSource with isAnim.
     */
    fun updateCameraRatio(ratio: Int, griId: Int, isAnim: Boolean) {
        MethodCollector.i(88199)
        this.griId = griId
        if (shadeView!!.setCameraRatio(
                CameraConfigFactory.getPreviewRadio(
                    ratio,
                    griId == 5
                )
            )
        ) {
            // When setCameraRatio returns true, the layout update waits 200 ms on the main thread.
            // The heights are read when the posted block runs, so they reflect the shade view at
            // that moment, not at posting.
            Handler(Looper.getMainLooper()).postDelayed({
                MethodCollector.i(88207)
                cameraApiController.updateLayout(
                    ratio,
                    getCameraBgTopH(),
                    getCameraBgBottomH(),
                    griId == 5,
                    isAnim
                )

                MethodCollector.o(88207)
            }, 200)
        } else {
            cameraApiController.updateLayout(
                ratio,
                getCameraBgTopH(),
                getCameraBgBottomH(),
                griId == 5,
                isAnim
            )
        }
        if (ratio == 2 && griId == 5) {
            GridStatusManager.getInstance().setItemSource(GridStructHardCode.getGridStruct(griId))
        } else if(griId != -1) {
            GridStatusManager.getInstance().applyItemSource(GridStructHardCode.getGridStruct(griId), isAnim)
        }
        Logger.i(TAG, "update camera ratio, ratio : $ratio and griId : $griId")

        MethodCollector.o(88199)
    }

    /**
     * widthScreen picks the shade view's wide-screen value instead of the target rectangle's; the
     * interface defaults it to false.
     */
    override fun getCameraBgBottomH(widthScreen: Boolean): Int {
        MethodCollector.i(88200)
        val bottomHeight = if (widthScreen) {
            shadeView!!.widthScreenBottomHeight
        } else {
            shadeView!!.targetRectBottomHeight
        }
        MethodCollector.o(88200)
        return bottomHeight
    }

    override fun getCameraBgTopH(widthScreen: Boolean): Int {
        MethodCollector.i(88201)
        val topHeight = if (widthScreen) {
            shadeView!!.widthScreenTopHeight
        } else {
            shadeView!!.targetRectTopHeight
        }
        MethodCollector.o(88201)
        return topHeight
    }

    /**
     * Same widthScreen switch as the height getters, choosing between the wide-screen and content
     * view heights.
     */
    override fun getCameraViewHeight(widthScreen: Boolean): Int {
        MethodCollector.i(88203)
        val contentHeight = if (widthScreen) {
            shadeView!!.widthScreenViewHeight
        } else {
            shadeView!!.contentViewHeight
        }
        MethodCollector.o(88203)
        return contentHeight
    }

    /**
     * Clears only the GridStatusManager status listener; the listeners set on the shade view stay
     * attached.
     */
    override fun onDestroy() {
        MethodCollector.i(88202)
        GridStatusManager.getInstance().setStatusListener(null)
        MethodCollector.o(88202)
    }

}
