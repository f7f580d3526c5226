/*
 * Wraps a sidebar view and forwards nearly every show, hide, select, visibility and clickability
 * call to it through a nullable reference, so calls made before initView do nothing. A private
 * shown flag records whether the bar was last shown or hidden. The inner sidebarListener sends
 * view events on to the injected filter, music, setting and camera controllers. A ratio pick runs
 * through the listener's onRatioSelected: applyPreviewRadio stores and posts the new ratio, then
 * the narrow or wide layout runs, chosen by GridStructHardCode.LANDSCAPE_HARD_CODE. The injected
 * lateinit fields must be set before any listener callback or isSoundEnabled runs, otherwise
 * Kotlin throws UninitializedPropertyAccessException.
 */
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
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.sidebar.flash.SidebarViewImpl
import com.lemon.faceu.common.utils.CodeState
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
     * Stays null until initView, and each call to initView replaces it; because every forwarding
     * call uses ?., calls made before then are silently dropped.
     */
    private var sidebarView: SidebarView? = null

    /**
     * Field injection fills these lateinit properties after construction; reading one before
     * injection throws.
     */
    @Inject
    lateinit var cameraApiController: ICameraApiController
    @Inject
    lateinit var settingController: SettingView
    @Inject
    lateinit var cameraBgController: CameraBgController
    @Inject
    lateinit var musicController: MusicPanel
    @Inject
    lateinit var filterController: FilterPanelController

    /**
     * Integer division runs before the multiplication, so a width of 1080 gives 360 * 4 = 1440,
     * and a width of 1081 also gives 1440.
     */
    private val mScreenHeight = DebugSwitch.getScreenWidth() / 3 * 4

    override fun selectItem(sidebarId: Int) {
        sidebarView?.selectItem(sidebarId)
    }

    override fun showSidebar() {
        // The flag is set before the view call, so isShown reads true even when no view exists
        // yet.
        shown = true
        sidebarView?.showPanel()
    }

    override fun reset() {
        sidebarView?.resetState()
    }

    override fun deselectItem(sidebarId: Int) {
        sidebarView?.deselectItem(sidebarId)
    }

    override fun setItemEnabled(type: Int, enable: Boolean) {
        sidebarView?.setItemEnabled(type, enable)
    }

    /**
     * Gets the current index from the listener, which derives it from the stored setting type, and
     * then lays out the bar the same way onRatioSelected does.
     */
    override fun updateLayout() {
        if (GridStructHardCode.LANDSCAPE_HARD_CODE) {
            layoutSidebarWide(sidebarListener.getCurrentRatio())
        } else {
            layoutSidebarNarrow(sidebarListener.getCurrentRatio())
        }
        sidebarView?.hideRecordBar()
    }

    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun setSidebarVisible(visible: Boolean) {
        // shown changes at once, but the view only changes when the posted runnable runs, so
        // isShown can be ahead of what is on screen.
        shown = visible
        mainHandler.post { if (visible) sidebarView?.showPanel() else sidebarView?.hideBar() }
    }

    override fun onOverlayVisibleChanged(visible: Boolean) {
        sidebarView?.setItemsClickable(!visible)
    }

    /**
     * Panel callbacks toggle the view only and leave shown untouched; a visible panel hides the
     * bar, and a hidden panel shows it again.
     */
    override fun onBottomPanelVisibleChanged(visible: Boolean) {
        if (visible) sidebarView?.hideBar() else sidebarView?.showPanel()
    }

    override fun onTopPanelVisibleChanged(visible: Boolean) {
        if (visible) sidebarView?.hideBar() else sidebarView?.showPanel()
    }

    override fun updateItemVisible(visible: Boolean) {
        sidebarView?.setItemVisible(visible)
    }

    /**
     * activity is not used here; view and from go to the new view together with the listener.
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
        // init runs on both branches, so a later show() displays an initialised item set.
        sidebarView?.init()
        if (AppSettings.needShowSideBar()) {
            showSidebar()
        } else {
            hide()
        }
    }

    override fun expand() {
        sidebarView?.openSideBar()
    }

    override fun collapse() {
        sidebarView?.closeSideBar()
    }

    override fun hide() {
        shown = false
        sidebarView?.hideBar()
    }

    override fun onAvatarMakeupChanged(avatarMakeupIsOpen: Boolean) {}
    override fun onHdrChanged(hdrFaceType: Boolean) {}
    /**
     * Re-publishes touchTakeEnabled with its current value and the negated destroyed flag, and
     * turns flash availability off while the camera is destroyed.
     */
    override fun onCameraDestroyChanged(destroyedCamera: Boolean) {
        CameraSessionManager.getCameraUiState()?.touchTakeEnabled?.let {
            it.update(it.value, !destroyedCamera)
        }
        sidebarView?.setFlashAvailability(!destroyedCamera)
    }

    override fun onDataLoaded(loadSuccess: Boolean, usingCustomData: Boolean) {}
    override fun onStyleDataLoaded(loadSuccess: Boolean, usingCustomData: Boolean) {}
    override fun setCountdownVisible(show: Boolean) {
        sidebarView?.setCountDownVisible(show)
    }

    override fun resetState() {
    }

    override fun isCloseItemChecked(): Boolean {
        // The item checks below all return false when no view has been created.
        return sidebarView?.isItemSelected(7) ?: false
    }

    override fun isPicItemChecked(): Boolean {
        return sidebarView?.isItemSelected(6) ?: false
    }

    override fun releaseState() {}

    override fun setSidebarRadio(radio: Int) {
        sidebarView?.updateRatioImageAndPosition(radio)
    }

    override fun dismiss() {
        hide()
        sidebarView?.collapseAllRecycleViews()
    }

    override fun show() {
        showSidebar()
    }

    /** Whether the bar was last shown rather than hidden. */
    override val isShown: Boolean
        get() = shown

    /**
     * Written only by setSidebarEnabled and read back by isRatioEnabled; the view's item
     * clickability is changed alongside it.
     */
    override var isEnabled: Boolean = true

    override val isSoundEnabled: Boolean
        get() = settingController.isSoundEnabled()

    private var shown = false

    /**
     * The videoId argument becomes the view's from argument.
     */
    override fun bindView(activity: Activity, view: View, videoId: String) {
        initView(activity, view, videoId)
    }

    override fun showPanel() {
        showSidebar()
    }

    override fun refresh() {
        updateLayout()
    }

    override fun enterPreview() {
        // Can only show the bar; when the setting says no, the current state is left as it is.
        if (AppSettings.needShowSideBar()) showSidebar()
    }

    override fun onPreviewHidden() {
        hide()
    }

    override fun setSidebarEnabled(enabled: Boolean) {
        isEnabled = enabled
        sidebarView?.setItemsClickable(enabled)
    }

    /**
     * Music mode 1 puts the music row where the posture row is; mode 0 puts it back.
     */
    override fun setMusicMode(mode: Int) {
        // Any mode other than 1 takes the showRatioBar branch, the same as mode 0.
        if (mode == 1) hideRatioBar() else showRatioBar()
    }

    override fun updateItem(index: Int, enable: Boolean) {
        sidebarView?.updateRatioItem(index, enable)
    }

    override fun onRatioSelected() {
        sidebarView?.onRatioSelected()
    }

    override fun showRatioBar() {
        sidebarView?.showRatioBar()
    }

    override fun hideRatioBar() {
        sidebarView?.hideRatioBar()
    }

    override fun isRatioEnabled(): Boolean {
        return isEnabled
    }

    override fun isCountDownEnabled(): Boolean {
        return sidebarView?.isItemSelected(3) ?: false
    }

    override fun showBar() {
        sidebarView?.showBar()
    }

    override fun showRecordBar() {
        sidebarView?.setRecordVisible(true)
    }

    override fun hideRecordBar() {
        sidebarView?.setRecordVisible(false)
    }

    override fun showAllBars() {
        // Shows the panel first, then makes the ratio, countdown and record items visible in that
        // order.
        showSidebar()
        setRatioVisible(true)
        setCountDownVisible(true)
        setRecordVisible(true)
    }

    override fun setRatioVisible(visible: Boolean) {
        sidebarView?.setRatioVisible(visible)
    }

    override fun setCountDownVisible(visible: Boolean) {
        sidebarView?.setCountDownVisible(visible)
    }

    override fun setRecordVisible(visible: Boolean) {
        sidebarView?.setRecordVisible(visible)
    }

    override fun setRatioClickable(clickable: Boolean) {
        sidebarView?.setRatioClickable(clickable)
    }

    override fun setRecordClickable(clickable: Boolean) {
        sidebarView?.setRecordClickable(clickable)
    }

    override fun setRatioEnabled(enable: Boolean) {
        sidebarView?.setRatioEnabled(enable)
    }

    override fun setCountDownEnabled(enable: Boolean) {
        sidebarView?.setCountDownEnabled(enable)
    }

    override fun setRatioIcon(ratio: Int) {
        sidebarView?.setRatioIcon(ratio)
    }

    override fun setBeautyItemVisible(visible: Boolean) {
        sidebarView?.setBeautyVisible(visible)
    }

    override fun setFilterItemVisible(visible: Boolean) {
        // Filter visibility and sticker enablement both act on the view's posture item.
        sidebarView?.setPostureVisible(visible)
    }

    override fun setBeautyEnabled(enabled: Boolean) {
        sidebarView?.setBeautyClickable(enabled)
    }

    override fun setStickerEnabled(enabled: Boolean) {
        sidebarView?.setPostureClickable(enabled)
    }

    override fun getRecordDurationLabel(): String {
        // This bar has no record-length picker, so the full 300000 ms is used, which the label
        // mapping turns into "5min".
        val recordLen = 300000
        return toDurationLabel(recordLen)
    }

    /**
     * Only the exact values 60000, 30000 and 15000 get their own labels; every other value,
     * including 300000, falls to "5min".
     */
    private fun toDurationLabel(duration: Int): String {
        return when(duration) {
            60000 -> "1min"
            30000 -> "30s"
            15000 -> "15s"
            else -> "5min"
        }
    }

    /**
     * Passed to the view in initView; the view calls back through it for filter, music, setting
     * and ratio actions.
     */
    private val sidebarListener: SidebarListener = object : SidebarListener {
        override fun showFilterBar(show: Boolean) {
            filterController.setPanelCollapsed(show)
        }

        override fun showFilterPanel(show: Boolean) {
            filterController.setPanelExpanded(show)
        }

        override fun resetMusic() {
            musicController.resetMusic()
        }

        override fun getSettingType(): Int {
            return settingController.getSettingType()
        }

        override fun onColorRatioChanged(trueGreenFalseBlue: Boolean, colorRatio: Float) {
            cameraApiController.setColorRatio(trueGreenFalseBlue, colorRatio)
        }

        override fun onSoftLightChanged(visible: Boolean) {}

        override fun setCaptureEnabled(enable: Boolean) {
            // Capture enablement drives the filter panel's expanded state, and record enablement
            // its collapsed state.
            filterController.setPanelExpanded(enable)
        }

        override fun setRecordEnabled(enable: Boolean) {
            filterController.setPanelCollapsed(enable)
        }

        // The bar opening or closing changes nothing else on the page.
        override fun setVisible(visible: Boolean) {}

        override fun showMusicPanel() {
            musicController.showMusicPanel()
        }

        override fun setRatio(ratio: Int) {
            // Calls this listener's own onRatioSelected(ratio), not the outer no-argument
            // onRatioSelected, which only forwards to the view.
            onRatioSelected(ratio)
        }

        // The inverse of mapRadioIndex: the stored setting back to the sidebar index.
        override fun getCurrentRatio(): Int {
            // For example, a stored type of 4 gives index 2 (1:1). Types 3, 0 or any other value
            // give index 1, so a round trip through mapRadioIndex returns the same index for 0 to
            // 3.
            return when (settingController.getSettingType()) {
                1 -> 0
                4 -> 2
                2 -> 3
                else -> 1
            }
        }

        override fun updateAlphaAndScale(visible: Boolean, ratio: Float) {}

        // The selection is stored and posted first; then the layout runs at once from the passed
        // index, without waiting for the posted settings update.
        override fun onRatioSelected(ratio: Int) {
            applyPreviewRadio(ratio)
            if (GridStructHardCode.LANDSCAPE_HARD_CODE) {
                layoutSidebarWide(ratio)
            } else {
                layoutSidebarNarrow(ratio)
            }

            sidebarView?.hideRecordBar()
        }
    }

    /**
     * The mapped value is written to SysConfigStorage under CodeState.state straight away; the
     * settings controller and the camera preview ratio are updated later, in a posted block. For
     * example, index 2 stores 4 and posts RADIO_1_1.
     */
    fun applyPreviewRadio(sidebarRatio: Int) {
        val settingRatio = mapRadioIndex(sidebarRatio)
        val landScape = GridStructHardCode.LANDSCAPE_HARD_CODE

        SysConfigStorage.getInstance().setInt(CodeState.state, settingRatio)
        UiThreadUtils.postDelayed {
            settingController.setRatioIndex(settingRatio)
            settingController.onGridChanged(sidebarRatio, settingRatio)

            val radio = toPreviewRadio(sidebarRatio)
            CameraSessionManager.getCameraUiState()?.previewRadio?.update(radio)
        }

    }

    /**
     * Out-of-range indices give 3:4, the same as index 1.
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
        // Unknown indices map to 3, the same as index 1, so this fallback agrees with the 3:4
        // fallback in toPreviewRadio. Examples: 0 to 1, 2 to 4, 3 to 2.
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
     * Only x and topMargin reach setRatioSize. For 1:1 the top margin follows the camera
     * background's top height plus 56dp; every other ratio uses a fixed 64dp + 56dp = 120dp with a
     * 290dp width.
     */
    fun layoutSidebarNarrow(sidebarIndex: Int) {
        when (toPreviewRadio(sidebarIndex)) {
            // 1:1 uses a narrower 253dp width than the other ratios.
            VEPreviewRadio.RADIO_1_1 -> {
                val x = DensityUtils.dpToPx(253f)
                val y = DensityUtils.dpToPx(224f)
                val topMargin = cameraBgController.getCameraBgTopH() + DensityUtils.dpToPx(56f)
                cameraBgController.getCameraBgTopH()
                val xMargin = (DebugSwitch.getScreenWidth() - DensityUtils.dpToPx(262f)) / 2
                sidebarView?.setRatioSize(x, topMargin)
            }
            VEPreviewRadio.RADIO_3_4 -> {

                val x = DensityUtils.dpToPx(290f)
                val y = DensityUtils.dpToPx(224f)
                val topMargin = DensityUtils.dpToPx(64f) + DensityUtils.dpToPx(56f)
                DensityUtils.dpToPx(64f)
                val xMargin = (mScreenHeight - DensityUtils.dpToPx(262f) - DensityUtils.dpToPx(64f)) / 2
                sidebarView?.setRatioSize(x, topMargin)
            }
            else -> {
                val x = DensityUtils.dpToPx(290f)
                val y = DensityUtils.dpToPx(224f)
                val topMargin = DensityUtils.dpToPx(64f) + DensityUtils.dpToPx(56f)
                DensityUtils.dpToPx(64f)
                val xMargin = (mScreenHeight - DensityUtils.dpToPx(262f) - DensityUtils.dpToPx(64f)) / 2
                sidebarView?.setRatioSize(x, topMargin)
            }
        }
    }

    /**
     * Same structure as the narrow layout, with wider boxes: 285dp for 1:1, where the top is the
     * camera background height plus 24dp, and 346dp for the rest.
     */
    fun layoutSidebarWide(sidebarIndex: Int) {

        when (toPreviewRadio(sidebarIndex)) {
            VEPreviewRadio.RADIO_1_1 -> { // 1 : 1
                val x = DensityUtils.dpToPx(285f)
                val y = DensityUtils.dpToPx(224f)
                val topMargin = cameraBgController.getCameraBgTopH() + DensityUtils.dpToPx(24f)
                cameraBgController.getCameraBgTopH()
                val xMargin = (DebugSwitch.getScreenWidth() - DensityUtils.dpToPx(262f)) / 2
                sidebarView?.setRatioSize(x, topMargin)
            }
            VEPreviewRadio.RADIO_3_4 -> { //3 : 4
                val sideWidth = DebugSwitch.getScreenWidth() / 3

                val x = DensityUtils.dpToPx(346f)
                val y = DensityUtils.dpToPx(224f)
                val topMargin = cameraBgController.getCameraBgTopH() + DensityUtils.dpToPx(56f)
                cameraBgController.getCameraBgTopH()
                val xMargin = (mScreenHeight - DensityUtils.dpToPx(262f)) / 2
                sidebarView?.setRatioSize(x, topMargin)
            }
            else -> { // full
                val x = DensityUtils.dpToPx(346f)
                val y = DensityUtils.dpToPx(224f)
                // Full and 9:16 both take this branch; it reads the camera background top height
                // with the true argument, unlike the 3:4 branch.
                val topMargin = cameraBgController.getCameraBgTopH(true) + DensityUtils.dpToPx(56f)
                cameraBgController.getCameraBgTopH(true)
                val xMargin = (mScreenHeight - DensityUtils.dpToPx(262f)) / 2
                sidebarView?.setRatioSize(x, topMargin)
            }
        }
    }

    companion object {
    }
}
