package com.draletro.beauty.mc.preview.sidebar

import android.app.Activity
import android.view.View

/**
 * The ratio, countdown and record bars each have their own visible, clickable and enabled setters.
 * Both setPanelState and setButtonState take the same isPlaying and resumed flags.
 */
interface SideBarController {
    fun showPanel()
    fun setPanelState(isPlaying: Boolean, resumed: Boolean)
    fun setButtonState(isPlaying: Boolean, resumed: Boolean)
    fun bindView(activity: Activity, view: View, videoId: String)
    fun updateItem(index: Int, enable: Boolean)
    fun onRatioSelected()
    fun onCountDownSelected()
    fun showRatioBar()
    fun hideRatioBar()
    fun resetState()
    fun isRatioEnabled(): Boolean
    fun isCountDownEnabled(): Boolean
    fun showCountDown()
    /**
     * May return null.
     */
    fun getCurrentLabel(): String?
    fun showRecordBar()
    fun hideRecordBar()
    fun showAllBars()
    fun setRatioVisible(visible: Boolean)
    fun setCountDownVisible(visible: Boolean)
    fun setRecordVisible(visible: Boolean)
    fun setRatioClickable(clickable: Boolean)
    fun setCountDownClickable(clickable: Boolean)
    fun setRecordClickable(clickable: Boolean)
    fun setRatioEnabled(enable: Boolean)
    fun setCountDownEnabled(enable: Boolean)
    fun setRecordEnabled(enable: Boolean)
    fun setRatioIcon(close: Int)
    fun setCountDownIcon(flashModeNoFlashOn: Int)
}
