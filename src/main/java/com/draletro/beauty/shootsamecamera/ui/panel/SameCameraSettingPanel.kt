/*
 * Builds the shoot-same setting panel from three children, MoreSettingModule, a RatioView in
 * SHOOT_SAME mode, and ShootSameControlPanel, all found inside the given content view. It forwards
 * SettingModule and Resettable calls to some or all of them. From init until onDestroy it listens
 * on the EventBus for "HideSettingContentEvent" and "UpdateDeviceInfoEvent". Both handlers, like
 * setDisplayMode, do their work through the main-looper Handler. init also sizes a baseline view
 * and the tool container from the screen width, and callers must invoke onDestroy to unregister
 * the listeners.
 */
package com.draletro.beauty.shootsamecamera.ui.panel

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.state.flash.FlashMode
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.CreatorInfoManager
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.libbaseuicomponent.screen.ScreenSize
import com.draletro.beauty.mc.preview.guide.manager.UserGuideManager
import com.draletro.beauty.mc.preview.setting.module.controller.Resettable
import com.draletro.beauty.mc.preview.setting.module.controller.SettingHost
import com.draletro.beauty.mc.preview.setting.module.controller.SettingModule
import com.draletro.beauty.mc.preview.setting.module.ratio.RatioView
import com.draletro.beauty.mc.preview.setting.module.more.MoreSettingModule
import com.draletro.beauty.shootsamecamera.controlbar.ShootSameControlPanel

/**
 * 拍同款面板
 */
class SameCameraSettingPanel(
    mContentView: View,
    settingHost: SettingHost?
) : SettingModule, Resettable {

    /**
     * Bound to rl_camera_setting_content; it alone decides back handling and receives config,
     * refresh, HQ, flash, delay and visibility calls.
     */
    lateinit var moreSettingModule: MoreSettingModule

    /**
     * Bound to rl_multi_grid_content; it handles grid visibility, ratio index and feature id 5.
     */
    lateinit var ratioView: RatioView

    /**
     * Receives recording, gallery, blur bar, face bar, flag and enabled-state calls, which the
     * other children do not get.
     */
    private lateinit var sameCameraControlPanel: ShootSameControlPanel
    /**
     * 主线程 Handler
     */
    lateinit var mUiHandler: Handler

    /**
     * Posts display mode true for every hide event and returns false in every case.
     */
    private val hideSettingListener = object : EventListener {
        override fun onEvent(event: BaseEvent): Boolean {
            MethodCollector.i(90608)
            setDisplayMode(true)
            MethodCollector.o(90608)
            return false
        }
    }
    /**
     * Posts to the main handler, then passes the current capture-enabled state to onCameraUpdated
     * as its frontFlashLocked argument.
     */
    private val updateDeviceListener: EventListener = object : EventListener {
        override fun onEvent(event: BaseEvent): Boolean {
            MethodCollector.i(90609)
            mUiHandler.post(object: Runnable {
                override fun run() {
                    MethodCollector.i(90610)
                    onCameraUpdated(isDeviceReady())
                    MethodCollector.o(90610)
                }

            })
            MethodCollector.o(90609)
            return false
        }
    }

    /**
     * Children and the Handler are created before the listeners are registered, so no event
     * handler can reach an uninitialized mUiHandler.
     */
    init {
        MethodCollector.i(90606)

        moreSettingModule = MoreSettingModule(
            mContentView.findViewById(R.id.rl_camera_setting_content), settingHost, this)

        ratioView = RatioView(
            mContentView.findViewById(R.id.rl_multi_grid_content), settingHost, this,
            CameraMode.SHOOT_SAME,
        )

        sameCameraControlPanel = ShootSameControlPanel(mContentView, settingHost)

        mUiHandler = Handler(Looper.getMainLooper())

        adjustBaseLineLayout(mContentView)

        // 监听设置面板隐藏和设备信息更新事件
        EventBus.getInstance().addListener("HideSettingContentEvent", hideSettingListener)
        EventBus.getInstance().addListener("UpdateDeviceInfoEvent", updateDeviceListener)

        MethodCollector.o(90606)
    }

    /**
     * The baseline gets the screen width as its height, giving a square region, and the tool
     * container's top margin becomes 0.55 of the width. Example: width 1080 gives a 1080 px
     * baseline and a 594 px margin. With a width of 0 or less nothing changes. The baseline's
     * layout params are replaced by new ones, so any earlier rules on it are dropped.
     */
    private fun adjustBaseLineLayout(contentView: View) {
        MethodCollector.i(90600)
        val appContext = FuCore.getCore().context
        val screenWidth = ScreenSize.getScreenWidth(appContext)
        if (screenWidth > 0) {
            val mBaseLine = contentView.findViewById<View>(R.id.view_base_line)
            mBaseLine.visibility = View.VISIBLE
            // A fresh RelativeLayout.LayoutParams carries no alignment rules or margins from the
            // layout file.
            mBaseLine.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth)

            val toolContainer = contentView.findViewById<View>(R.id.rl_long_video_record_tool)
            val lp = toolContainer.layoutParams as RelativeLayout.LayoutParams
            lp.topMargin = (screenWidth * 0.55).toInt()
            toolContainer.layoutParams = lp
        }
        MethodCollector.o(90600)
    }

    /**
     * Resume order is more, control, then ratio, while pause and stop use more, ratio, then
     * control.
     */
    override fun onResume() {
        MethodCollector.i(90581)
        moreSettingModule.onResume()
        sameCameraControlPanel.onResume()
        ratioView.onResume()
        MethodCollector.o(90581)
    }

    override fun onSizeChanged(useDarkIcons: Boolean, useDarkGallery: Boolean) {
        MethodCollector.i(90587)
        moreSettingModule.onSizeChanged(useDarkIcons, useDarkGallery)
        sameCameraControlPanel.onSizeChanged(useDarkIcons, useDarkGallery)
        ratioView.onSizeChanged(useDarkIcons, useDarkGallery)
        MethodCollector.o(90587)
    }

    /**
     * Intentionally empty; touchability is not forwarded to any child.
     */
    override fun setTouchable(touchable: Boolean) {
    }

    override fun onPause() {
        MethodCollector.i(90583)
        moreSettingModule.onPause()
        ratioView.onPause()
        sameCameraControlPanel.onPause()
        MethodCollector.o(90583)
    }

    override fun onStop() {
        MethodCollector.i(90584)
        moreSettingModule.onStop()
        ratioView.onStop()
        sameCameraControlPanel.onStop()
        MethodCollector.o(90584)
    }

    /**
     * True only when the camera UI state, its capture-enabled holder and that holder's value are
     * all non-null and the value is true; any null gives false.
     */
    fun isDeviceReady(): Boolean {
        MethodCollector.i(90594)
        val value = CameraSessionManager.getCameraUiState()?.getCaptureEnabled()?. value
        val ready = value ?: false
        MethodCollector.o(90594)
        return ready
    }

    fun resetMoreModule() {
        MethodCollector.i(90603)
        if (moreSettingModule != null) {
            moreSettingModule.reset()
        }
        MethodCollector.o(90603)
    }

    override fun onRecordStart() {
        MethodCollector.i(90595)
        sameCameraControlPanel.onRecordStart()
        MethodCollector.o(90595)
    }

    override fun onRecordStop() {
        MethodCollector.i(90597)
        sameCameraControlPanel.onRecordStop()
        MethodCollector.o(90597)
    }

    override fun setDelayTake(type: Int, index: Int) {
        MethodCollector.i(90577)
        moreSettingModule.setDelayTake(type, index)
        MethodCollector.o(90577)
    }

    override fun setAlpha(alpha: Float) {
        MethodCollector.i(90579)
        moreSettingModule.setAlpha(alpha)
        ratioView.setAlpha(alpha)
        sameCameraControlPanel.setAlpha(alpha)
        MethodCollector.o(90579)
    }

    override fun setCameraInfo(flashMode: FlashMode?) {
        MethodCollector.i(90596)
        if (moreSettingModule != null) {
            moreSettingModule.setCameraInfo(flashMode)
        }
        MethodCollector.o(90596)
    }

    override fun onPanelShow() {
        MethodCollector.i(90578)
        moreSettingModule.onPanelShow()
        ratioView.onPanelShow()
        sameCameraControlPanel.onPanelShow()
        MethodCollector.o(90578)
    }

    override fun onPanelHide() {
        MethodCollector.i(90580)
        moreSettingModule.onPanelHide()
        if (AppSettings.needShowSideBar()) {
            // 需要显示侧边栏时走网格模块单独的隐藏逻辑
            ratioView.hideGridOnly()
        } else {
            ratioView.onPanelHide()
        }
        sameCameraControlPanel.onPanelHide()
        MethodCollector.o(90580)
    }

    override fun setGalleryIconVisible(visible: Boolean) {
        MethodCollector.i(90588)
        sameCameraControlPanel.setGalleryIconVisible(visible)
        MethodCollector.o(90588)
    }

    /**
     * Resets the settings and grid children, but only disables the control panel, and marks the
     * user guide as first shown.
     */
    override fun reset() {
        MethodCollector.i(90591)
        moreSettingModule.reset()
        ratioView.reset()
        setPanelEnabled(false)
        UserGuideManager.markFirstShown()
        MethodCollector.o(90591)
    }

    override fun canHandleBack(): Boolean {
        MethodCollector.i(90598)
        // Only the settings module is asked, so the grid and control panel never consume back
        // presses.
        val canHandleBack = moreSettingModule.canHandleBack()
        MethodCollector.o(90598)
        return canHandleBack
    }

    override fun onConfigChanged() {
        MethodCollector.i(90575)
        moreSettingModule.onConfigChanged()
        MethodCollector.o(90575)
    }

    override fun setBlurBarVisible(visible: Boolean) {
        MethodCollector.i(90590)
        sameCameraControlPanel.setBlurBarVisible(visible)
        MethodCollector.o(90590)
    }

    override fun onRefresh() {
        MethodCollector.i(90582)
        moreSettingModule.onRefresh()
        MethodCollector.o(90582)
    }

    override fun setPanelEnabled(panelEnabled: Boolean) {
        MethodCollector.i(90601)
        sameCameraControlPanel.setPanelEnabled(panelEnabled)
        MethodCollector.o(90601)
    }

    override fun setVisible(visible: Boolean) {
        MethodCollector.i(90602)
        moreSettingModule.setVisible(visible)
        MethodCollector.o(90602)
    }

    override fun setHqState(hqOn: Boolean) {
        MethodCollector.i(90574)
        moreSettingModule.setHqState(hqOn)
        MethodCollector.o(90574)
    }

    override fun onCameraUpdated(frontFlashLocked: Boolean) {
        MethodCollector.i(90585)
        moreSettingModule.onCameraUpdated(frontFlashLocked)
        MethodCollector.o(90585)
    }

    /**
     * Work is posted, so callers see the display-mode change only after the current main-thread
     * message finishes.
     */
    override fun setDisplayMode(displayMode: Boolean) {
        MethodCollector.i(90586)
        mUiHandler.post(object : Runnable {
            override fun run() {
                MethodCollector.i(90607)
                moreSettingModule.setDisplayMode(displayMode)
                ratioView.setDisplayMode(displayMode)
                // Each posted run also calls updateRecording(true, false) when CreatorInfoManager
                // reports not recording.
                if (!CreatorInfoManager.isRecording()) {
                    CreatorInfoManager.updateRecording(true, false)
                }
                MethodCollector.o(90607)
            }
        })
        MethodCollector.o(90586)
    }

    override fun onFlagChanged(visible: Boolean?) {
        MethodCollector.i(90599)
        sameCameraControlPanel.onFlagChanged(visible)
        MethodCollector.o(90599)
    }

    /**
     * Intentionally empty; the reset flag is not forwarded.
     */
    override fun onFlagReset(resetFlag: Boolean) {
    }

    override fun setFaceBarPosition(bottomY: Int) {
        MethodCollector.i(90589)
        sameCameraControlPanel.setFaceBarPosition(bottomY)
        MethodCollector.o(90589)
    }

    /**
     * Removes the two listeners added in init; without this the EventBus would keep referencing
     * this panel.
     */
    override fun onDestroy() {
        MethodCollector.i(90592)
        moreSettingModule.onDestroy()
        ratioView.onDestroy()
        sameCameraControlPanel.onDestroy()
        EventBus.getInstance().removeListener("HideSettingContentEvent", hideSettingListener)
        EventBus.getInstance().removeListener("UpdateDeviceInfoEvent", updateDeviceListener)
        MethodCollector.o(90592)
    }

    override fun loadGalleryFromPath(path: String?) {
        MethodCollector.i(90593)
        sameCameraControlPanel.loadGalleryFromPath(path)
        MethodCollector.o(90593)
    }

    fun applyGridState(visible: Boolean) {
        MethodCollector.i(90605)
        if (ratioView != null) {
            ratioView.setVisible(visible)
        }
        MethodCollector.o(90605)
    }

    fun setGridIndex(index: Int) {
        MethodCollector.i(90604)
        if (ratioView != null) {
            // The index is passed straight to RatioView.setRatio.
            ratioView.setRatio(index)
        }
        MethodCollector.o(90604)
    }

    override fun isFeatureEnabled(featureId: Int): Boolean {
        MethodCollector.i(90576)
        val featureEnabled: Boolean
        // 5 交由网格模块处理, 其余交由设置模块处理
        if (featureId == 5) {
            featureEnabled = ratioView.isFeatureEnabled(featureId)
        } else {
            featureEnabled = moreSettingModule.isFeatureEnabled(featureId)
        }
        MethodCollector.o(90576)
        return featureEnabled
    }
}
