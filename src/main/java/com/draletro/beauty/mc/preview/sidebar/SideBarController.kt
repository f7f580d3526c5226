package com.draletro.beauty.mc.preview.sidebar

import android.app.Activity
import android.view.View

/**
 * The ratio, countdown and record bars each have their own visible, clickable and enabled setters.
 */
interface SideBarController {
    /** Whether the bar was last shown rather than hidden. */
    val isShown: Boolean
    var isEnabled: Boolean
    val isSoundEnabled: Boolean
    fun initView(activity: Activity, view: View, from: String)
    fun bindView(activity: Activity, view: View, videoId: String)
    fun selectItem(sidebarId: Int)
    fun deselectItem(sidebarId: Int)
    fun setItemEnabled(type: Int, enable: Boolean)
    fun showSidebar()
    fun showSideBar() = showSidebar()
    fun hideSideBar() = hide()
    fun show()
    fun hide()
    fun dismiss()
    fun reset()
    fun expand()
    fun collapse()
    fun updateLayout()
    fun refresh()
    fun setSidebarVisible(visible: Boolean)
    fun setSidebarEnabled(enabled: Boolean)
    fun setSidebarRadio(radio: Int)
    fun updateItemVisible(visible: Boolean)
    fun onOverlayVisibleChanged(visible: Boolean)
    fun onBottomPanelVisibleChanged(visible: Boolean)
    fun onTopPanelVisibleChanged(visible: Boolean)
    fun onAvatarMakeupChanged(avatarMakeupIsOpen: Boolean)
    fun onHdrChanged(hdrFaceType: Boolean)
    fun onCameraDestroyChanged(destroyedCamera: Boolean)
    fun onDataLoaded(loadSuccess: Boolean, usingCustomData: Boolean)
    fun onStyleDataLoaded(loadSuccess: Boolean, usingCustomData: Boolean)
    fun enterPreview()
    fun onPreviewHidden()
    fun setMusicMode(mode: Int)
    fun setCountdownVisible(show: Boolean)
    fun isCloseItemChecked(): Boolean
    fun isPicItemChecked(): Boolean
    fun releaseState()
    fun getRecordDurationLabel(): String
    fun getDurationOption(): String = getRecordDurationLabel()
    fun showPanel()
    fun updateItem(index: Int, enable: Boolean)
    fun onRatioSelected()
    fun showRatioBar()
    fun hideRatioBar()
    fun resetState()
    fun isRatioEnabled(): Boolean
    fun isCountDownEnabled(): Boolean
    fun showBar()
    fun showRecordBar()
    fun hideRecordBar()
    fun showAllBars()
    fun setRatioVisible(visible: Boolean)
    fun setCountDownVisible(visible: Boolean)
    fun setRecordVisible(visible: Boolean)
    fun setRatioClickable(clickable: Boolean)
    fun setRecordClickable(clickable: Boolean)
    fun setRatioEnabled(enable: Boolean)
    fun setCountDownEnabled(enable: Boolean)
    fun setRatioIcon(ratio: Int)

    /** The beauty entry shows while the effect leaves beauty on. */
    fun setBeautyItemVisible(visible: Boolean)

    /** The posture entry (the filter bar) shows while the effect leaves filters on. */
    fun setFilterItemVisible(visible: Boolean)

    /** With the bar shown, the beauty switch is its beauty entry. */
    fun setBeautyEnabled(enabled: Boolean)

    /** With the bar shown, the sticker switch is its posture entry. */
    fun setStickerEnabled(enabled: Boolean)

    /** The bar holds no auto-save item: nothing to show by default. */
    fun setAutoSaveEnabled(enabled: Boolean) {}
}
