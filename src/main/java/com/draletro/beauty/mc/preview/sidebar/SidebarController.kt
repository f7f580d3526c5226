package com.draletro.beauty.mc.preview.sidebar

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.ui.view.GridStructHardCode
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.camerabg.CameraBgController
import com.draletro.beauty.mc.preview.control.CameraApiController2
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.sidebar.flash.SidebarViewImpl
import com.lemon.faceu.common.utils.CaptureMode
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lm.components.utils.DensityUtils
import com.ss.android.vesdk.VEPreviewRadio
import javax.inject.Inject

/**
 * 侧边栏控制器实现类
 */
class SidebarController @Inject constructor(
) : SideBarController {
    /**
     * Stays null until initView runs, so every call made before then is silently ignored through
     * the safe calls below.
     */
    private var sidebarView: SidebarView? = null

    @Inject
    lateinit var cameraApiController: CameraApiController2
    @Inject
    lateinit var settingController: SettingView
    @Inject
    lateinit var cameraBgController: CameraBgController
    @Inject
    lateinit var musicController: MusicPanel
    @Inject
    lateinit var filterController: FilterPanelController

    /**
     * Height of a 3:4 frame spanning the screen width, e.g. width 1080 gives 1080 / 3 * 4 = 1440.
     * Integer division runs first, so widths not divisible by 3 lose up to 3 pixels.
     */
    private val mScreenHeight = DebugSwitch.getScreenWidth() / 3 * 4

    override fun selectItem(sidebarId: Int) {
        sidebarView?.selectItem(sidebarId)
    }

    override fun showSidebar() {
        sidebarView?.show()
    }

    override fun reset() {
        sidebarView?.reset()
    }

    override fun deselectItem(sidebarId: Int) {
        sidebarView?.deselectItem(sidebarId)
    }

    override fun setItemEnabled(type: Int, enable: Boolean) {
        sidebarView?.setItemEnabled(type, enable)
    }

    /**
     * Lays out for the ratio currently held by the settings view, and needs the injected
     * settingController to be set already.
     */
    override fun updateLayout() {
        if (GridStructHardCode.LANDSCAPE_HARD_CODE) {
            layoutSidebarWide(settingController.settingType)
        } else {
            layoutSidebarNarrow(settingController.settingType)
        }
        sidebarView?.refreshLayout()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Posted to the main looper so callers on any thread can toggle visibility, and the change
     * lands after work already queued on the main thread.
     */
    override fun setSidebarVisible(visible: Boolean) {
        mainHandler.post { sidebarView?.setVisible(visible) }
    }

    /**
     * While an overlay is visible, the sidebar items stop taking clicks.
     */
    override fun onOverlayVisibleChanged(visible: Boolean) {
        sidebarView?.setItemsClickable(!visible)
    }

    override fun onBottomPanelVisibleChanged(visible: Boolean) {
        sidebarView?.onBottomPanelVisibleChanged(visible)
    }

    override fun onTopPanelVisibleChanged(visible: Boolean) {
        sidebarView?.onTopPanelVisibleChanged(visible)
    }

    override fun updateItemVisible(visible: Boolean) {
        sidebarView?.setItemVisible(visible)
    }

    /**
     * The view is created on every call, and the listener is bound here, so initView must run
     * before any other call has an effect.
     */
    override fun initView(
        activity: Activity,
        view: View,
        from: String
    ) {
        sidebarView = SidebarViewImpl(
                view,
                sidebarListener,
                from
        )
        // init runs only on the shown branch. The hidden branch skips it, and a later show() then
        // displays an item set that was never initialised.
        if (AppSettings.needShowSideBar()) {
            sidebarView?.init()
            sidebarView?.show()
        } else {
            sidebarView?.hide()
        }
    }

    override fun expand() {
        sidebarView?.expand()
    }

    override fun collapse() {
        sidebarView?.collapse()
    }

    override fun hide() {
        sidebarView?.hide()
    }

    override fun onAvatarMakeupChanged(avatarMakeupIsOpen: Boolean) {}
    override fun onHdrChanged(hdrFaceType: Boolean) {}
    /**
     * Keeps the stored value and updates only the second flag, which is true while the camera is
     * not destroyed. The same flag is passed to the view.
     */
    override fun onCameraDestroyChanged(destroyedCamera: Boolean) {
        CameraSessionManager.getCameraUiState()?.closeCamWhenHostOnPause?.let {
            it.update(it.value, !destroyedCamera)
        }
        sidebarView?.updateCameraState(!destroyedCamera)
    }

    override fun onDataLoaded(loadSuccess: Boolean, usingCustomData: Boolean) {}
    override fun onStyleDataLoaded(loadSuccess: Boolean, usingCustomData: Boolean) {}
    override fun setCountdownVisible(show: Boolean) {
        sidebarView?.setCountdownVisible(show)
    }

    override fun resetState() {
    }

    override fun isCloseItemChecked(): Boolean {
        // 7 and 6 are the sidebar ids checked here. Without a view, both checks report false.
        return sidebarView?.isItemChecked(7) ?: false
    }

    override fun isPicItemChecked(): Boolean {
        return sidebarView?.isItemChecked(6) ?: false
    }

    override fun releaseState() {}

    override fun setSidebarRadio(radio: Int) {
        sidebarView?.setRadio(radio)
    }

    /**
     * Hides the view before dismissing it.
     */
    override fun dismiss() {
        hide()
        sidebarView?.dismiss()
    }

    override fun show() {
        sidebarView?.show()
    }

    override fun getRecordDurationLabel(): String {
        // With no view, 300000 ms is used, which the label mapping turns into "5min".
        val recordLen = sidebarView?.getRecordDuration() ?: 300000
        return toDurationLabel(recordLen)
    }

    /**
     * Only the exact values 60000, 30000 and 15000 get their own labels. Every other duration,
     * including 300000, maps to "5min".
     */
    private fun toDurationLabel(duration: Int): String {
        return when(duration) {
            60000 -> "1min"
            30000 -> "30s"
            15000 -> "15s"
            else -> "5min"
        }
    }

    private val sidebarListener: SidebarListener = object : SidebarListener {
        override fun showFilterBar(show: Boolean) {
            filterController.showFilterBar(show)
        }

        override fun showFilterPanel(show: Boolean) {
            filterController.showFilterPanel(show)
        }

        override fun resetMusic() {
            musicController.resetMusic()
        }

        override fun getSettingType(): Int {
            return settingController.settingType
        }

        override fun onColorRatioChanged(trueGreenFalseBlue: Boolean, colorRatio: Float) {
            cameraApiController.setColorRatio(trueGreenFalseBlue, colorRatio)
        }

        override fun onSoftLightChanged(visible: Boolean) {}

        // Applies the ratio first, then lays the sidebar out for the newly picked index rather
        // than for settingType, which may not update until the posted work runs.
        override fun onRatioSelected(ratio: Int) {
            applyPreviewRadio(ratio)
            if (GridStructHardCode.LANDSCAPE_HARD_CODE) {
                layoutSidebarWide(ratio)
            } else {
                layoutSidebarNarrow(ratio)
            }

            sidebarView?.refreshLayout()
        }
    }

    /**
     * The setting is written to storage at once. The display mode, grid change and preview ratio
     * are applied later on the UI thread, so a read straight after this call sees only the stored
     * value.
     */
    fun applyPreviewRadio(sidebarRatio: Int) {
        val settingRatio = mapRadioIndex(sidebarRatio)
        val landScape = GridStructHardCode.LANDSCAPE_HARD_CODE

        SysConfigStorage.getInstance().setInt(CaptureMode.getRatioStorageKey(), settingRatio)
        UiThreadUtils.postDelayed {
            settingController.setDisplayMode(settingRatio)
            settingController.onGridChanged(sidebarRatio, settingRatio)

            val radio = toPreviewRadio(sidebarRatio)
            CameraSessionManager.getCameraUiState()?.previewRadio?.update(radio)
        }

    }

    /**
     * Index 0 is full, 1 is 3:4, 2 is 1:1 and 3 is 9:16. Any unknown index falls back to 3:4.
     */
    fun toPreviewRadio(sidebarIndex: Int): VEPreviewRadio {
        return when (sidebarIndex) {
            0 -> VEPreviewRadio.RADIO_FULL
            1 -> VEPreviewRadio.RADIO_3_4
            2 -> VEPreviewRadio.RADIO_1_1
            3 -> VEPreviewRadio.RADIO_9_16
            else -> VEPreviewRadio.RADIO_3_4
        }
    }

    // Maps the sidebar ratio index to the value stored in the settings
    private fun mapRadioIndex(sidebarIndex: Int): Int {
        // Sidebar index 0 maps to 1, 1 to 3, 2 to 4 and 3 to 2. Unknown indexes map to 3, the same
        // value index 1 gives, matching the 3:4 fallback in toPreviewRadio.
        return when (sidebarIndex) {
            0 -> {
                1
            }
            1 -> {
                3
            }
            2 -> {
                4
            }
            3 -> {
                2
            }
            else -> 3 }
    }

    /**
     * Only the x position and top margin reach the view. y and xMargin are computed but never
     * passed on.
     */
    fun layoutSidebarNarrow(sidebarIndex: Int) {
        when (toPreviewRadio(sidebarIndex)) {
            VEPreviewRadio.RADIO_1_1 -> {
                val x = DensityUtils.dpToPx(253f)
                val y = DensityUtils.dpToPx(224f)
                // For 1:1 the sidebar sits 56dp below the preview top, so it follows the preview
                // when the preview moves.
                val topMargin = cameraBgController.getPreviewTop() + DensityUtils.dpToPx(56f)
                cameraBgController.getPreviewTop()
                val xMargin = (cameraBgController.getPreviewWidth() - DensityUtils.dpToPx(262f)) / 2
                sidebarView?.setLayoutPosition(x, topMargin)
            }
            VEPreviewRadio.RADIO_3_4 -> {

                val x = DensityUtils.dpToPx(290f)
                val y = DensityUtils.dpToPx(224f)
                // For 3:4 and the other ratios the top is fixed at 64dp + 56dp = 120dp,
                // independent of where the preview sits.
                val topMargin = DensityUtils.dpToPx(64f) + DensityUtils.dpToPx(56f)
                DensityUtils.dpToPx(64f)
                val xMargin = (mScreenHeight - DensityUtils.dpToPx(262f) - DensityUtils.dpToPx(64f)) / 2
                sidebarView?.setLayoutPosition(x, topMargin)
            }
            else -> {
                val x = DensityUtils.dpToPx(290f)
                val y = DensityUtils.dpToPx(224f)
                val topMargin = DensityUtils.dpToPx(64f) + DensityUtils.dpToPx(56f)
                DensityUtils.dpToPx(64f)
                val xMargin = (mScreenHeight - DensityUtils.dpToPx(262f) - DensityUtils.dpToPx(64f)) / 2
                sidebarView?.setLayoutPosition(x, topMargin)
            }
        }
    }

    /**
     * Used when LANDSCAPE_HARD_CODE is set. Positions are wider than in the narrow layout (285dp
     * or 346dp instead of 253dp or 290dp).
     */
    fun layoutSidebarWide(sidebarIndex: Int) {

        when (toPreviewRadio(sidebarIndex)) {
            VEPreviewRadio.RADIO_1_1 -> { // 1 : 1
                val x = DensityUtils.dpToPx(285f)
                val y = DensityUtils.dpToPx(224f)
                // For 1:1 the offset is 24dp below the preview top, tighter than the 56dp used for
                // the other ratios.
                val topMargin = cameraBgController.getPreviewTop() + DensityUtils.dpToPx(24f)
                cameraBgController.getPreviewTop()
                val xMargin = (cameraBgController.getPreviewWidth() - DensityUtils.dpToPx(262f)) / 2
                sidebarView?.setLayoutPosition(x, topMargin)
            }
            VEPreviewRadio.RADIO_3_4 -> { //3 : 4
                val sideWidth = DebugSwitch.getScreenWidth() / 3

                val x = DensityUtils.dpToPx(346f)
                val y = DensityUtils.dpToPx(224f)
                val topMargin = cameraBgController.getPreviewTop() + DensityUtils.dpToPx(56f)
                cameraBgController.getPreviewTop()
                val xMargin = (mScreenHeight - DensityUtils.dpToPx(262f)) / 2
                sidebarView?.setLayoutPosition(x, topMargin)
            }
            else -> { // full
                val x = DensityUtils.dpToPx(346f)
                val y = DensityUtils.dpToPx(224f)
                // For full screen and 9:16 the anchor is the content top instead of the preview
                // top.
                val topMargin = cameraBgController.getContentTop(true) + DensityUtils.dpToPx(56f)
                cameraBgController.getContentTop(true)
                val xMargin = (mScreenHeight - DensityUtils.dpToPx(262f)) / 2
                sidebarView?.setLayoutPosition(x, topMargin)
            }
        }
    }

    companion object {
    }
}
