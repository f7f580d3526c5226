/*
 * When built, it sets the long-video tool's top margin from the screen width and registers two
 * EventBus listeners, which stay active until onDestroy unregisters them. A
 * HideSettingContentEvent switches MoreSettingModule to full-screen display mode. An
 * UpdateDeviceInfoEvent is moved onto the main thread and then passes the current capture-enabled
 * state to onCameraUpdated. onSizeChanged gives the same two flags to both controllers, so icon
 * and gallery styling stay in step. All other SettingModule calls pass straight through without
 * changes.
 */
package com.draletro.beauty.publishcamera.settings.bridge

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.state.flash.FlashMode
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.libbaseuicomponent.screen.ScreenSize
import com.draletro.beauty.mc.preview.setting.module.controller.SettingModule
import com.draletro.beauty.mc.preview.setting.module.more.MoreSettingModule
import com.draletro.beauty.publishcamera.camera.view.BottomToolsController
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener

/**
 * Adapts the publish camera's settings to SettingModule: most calls forward to
 * MoreSettingModule, and panel show/hide, size changes and the flag go to
 * BottomToolsController.
 */
class SettingModuleBridge(private val mContentView: View,
                          private val bottomToolsController: BottomToolsController,
                          mMoreCtr: MoreSettingModule) : SettingModule{
    private val moreSettingController: MoreSettingModule = mMoreCtr
    /**
     * Bound to the main looper, so device updates reach MoreSettingModule on the UI thread
     * whatever thread EventBus uses to deliver them.
     */
    val mUiHandler = Handler(Looper.getMainLooper())

    /**
     * Ignores the event's contents and always returns false after forcing full-screen display
     * mode.
     */
    private val hideSettingListener: EventListener = object : EventListener {
        override fun onEvent(event: BaseEvent): Boolean {
            setDisplayMode(true)
            return false
        }
    }

    private val updateDeviceListener: EventListener = object : EventListener {
        override fun onEvent(event: BaseEvent): Boolean {
            // isCameraBusy is read when the posted runnable runs, not when the event arrives, so
            // it sees the state at that later moment.
            mUiHandler.post(Runnable { onCameraUpdated(isCameraBusy()) })
            return false
        }
    }

    /**
     * The margin is set before the listeners are registered. The view must already contain
     * rl_long_video_record_tool.
     */
    init {
        adjustToolMargin(mContentView)
        EventBus.getInstance().register("HideSettingContentEvent", hideSettingListener)
        EventBus.getInstance().register("UpdateDeviceInfoEvent", updateDeviceListener)
    }

    private fun adjustToolMargin(rootView: View) {
        val mScreenWidth = ScreenSize.getScreenWidth(FuCore.getCore().context)
        // If the width is 0 or less, the layout params are left as they are. The parent of
        // rl_long_video_record_tool must use RelativeLayout params, otherwise the cast throws.
        if (mScreenWidth > 0) {
            // 按屏幕宽度调整长视频工具栏的上边距
            val rl_long_video_record_tool: View = rootView.findViewById(R.id.rl_long_video_record_tool)
            val llp = rl_long_video_record_tool.layoutParams as RelativeLayout.LayoutParams
            // toInt truncates the result. For example, a width of 1080 gives 594, and 1081 gives
            // 594.55, which becomes 594.
            llp.topMargin = (mScreenWidth * 0.55).toInt()
            rl_long_video_record_tool.layoutParams = llp
        }
    }

    override fun onResume() {
        moreSettingController.onResume()
    }

    override fun onSizeChanged(useDarkIcons: Boolean, useDarkGallery: Boolean) {
        moreSettingController.onSizeChanged(useDarkIcons,useDarkGallery)
        // Bottom tools get the same two flags through setRecordingMode.
        bottomToolsController.setRecordingMode(useDarkIcons,useDarkGallery)
    }

    override fun onPause(){
        moreSettingController.onPause()
    }

    override fun onStop(){
        moreSettingController.onStop()
    }

    fun isCameraBusy() : Boolean{
        // If the UI state or its value is null, the camera counts as not busy (false).
        return CameraSessionManager.getCameraUiState()?.getCaptureEnabled()?.getValue() ?: false
    }

    /**
     * Not part of SettingModule. It is a public extra that resets MoreSettingModule.
     */
    fun resetMoreState() {
        moreSettingController.reset()
    }

    override fun onRecordStart() {
        moreSettingController.onRecordStart()
    }

    override fun onRecordStop() {
        moreSettingController.onRecordStop()
    }

    override fun setDelayTake(type: Int, index: Int) {
        moreSettingController.setDelayTake(type, index)
    }

    override fun setAlpha(alpha: Float) {
        moreSettingController.setAlpha(alpha)
    }

    override fun setCameraInfo(info: FlashMode?) {
        moreSettingController.setCameraInfo(info)
    }

    override fun onPanelShow() {
        // Showing the settings panel hides the bottom controls, and onPanelHide shows them again,
        // so the two calls should come in pairs.
        bottomToolsController.hideControls()
    }

    override fun onPanelHide() {
        bottomToolsController.showControls()
    }

    override fun canHandleBack(): Boolean {
        return moreSettingController.canHandleBack()
    }

    override fun onConfigChanged() {
        moreSettingController.onConfigChanged()
    }

    override fun onRefresh() {
        moreSettingController.onRefresh()
    }

    override fun setPanelEnabled(enabled: Boolean) {
        moreSettingController.setPanelEnabled(enabled)
    }

    override fun setVisible(visible: Boolean) {
        moreSettingController.setVisible(visible)
    }

    override fun setTouchable(enabled: Boolean) {
        moreSettingController.setTouchable(enabled)
    }

    override fun setGalleryIconVisible(enabled: Boolean) {
        moreSettingController.setGalleryIconVisible(enabled)
    }

    override fun setBlurBarVisible(visible: Boolean) {
        moreSettingController.setBlurBarVisible(visible)
    }

    override fun setHqState(hqOn: Boolean) {
        moreSettingController.setHqState(hqOn)
    }

    override fun onCameraUpdated(frontFlashLocked: Boolean) {
        // From updateDeviceListener, this parameter receives the capture-enabled state, not a
        // flash value.
        moreSettingController.onCameraUpdated(frontFlashLocked)
    }

    override fun setDisplayMode(isFullScreen: Boolean) {
        moreSettingController.setDisplayMode(isFullScreen)
    }

    override fun onFlagReset(isLandscape: Boolean) {
        moreSettingController.onFlagReset(isLandscape)
    }

    override fun onFlagChanged(visible: Boolean?) {
        // A null flag is treated as false, which hides the layout.
        bottomToolsController.setLongVideoLayoutVisible(visible ?: false)
    }

    override fun onDestroy() {
        // MoreSettingModule is destroyed first. The listeners are then removed using the same
        // event names and instances that init registered. Without this, EventBus would keep
        // referencing the bridge and keep posting updates.
        moreSettingController.onDestroy()
        EventBus.getInstance().unregister("HideSettingContentEvent", hideSettingListener)
        EventBus.getInstance().unregister("UpdateDeviceInfoEvent", updateDeviceListener)
    }

    override fun isFeatureEnabled(featureId: Int): Boolean {
        return moreSettingController.isFeatureEnabled(featureId)
    }

    override fun setFaceBarPosition(bottomY: Int) {
        moreSettingController.setFaceBarPosition(bottomY)
    }

    override fun loadGalleryFromPath(path: String?) {
        moreSettingController.loadGalleryFromPath(path)
    }
}
