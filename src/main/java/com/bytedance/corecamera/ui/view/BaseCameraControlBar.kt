/*
 * Drives a bar of camera buttons found by resource id. Each on...Changed call sets a button's
 * background when given a nonzero drawable and then shows or hides that button, while the
 * set...Icon calls only swap backgrounds. Subclasses wire click handling in setupButtons, which
 * runs from onFinishInflate once the children exist. Those handlers reach the owner through the
 * callback stored by setControllerBarCallback. Three of the buttons are forced GONE whenever
 * SideBarManager's proxy reports that a side bar should show, whatever flag the caller passes.
 */
package com.bytedance.corecamera.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.bytedance.corecamera.util.SideBarManager
import com.lorsavia.liteinternational.R

abstract class BaseCameraControlBar<T: ControlBarItem> : LinearLayout, ControlBarView<T> {

    /**
     * Null until setControllerBarCallback runs; handlers that read it at click time pick up a
     * callback set after inflation.
     */
    var callback: T? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onModeChanged(hasMode: Boolean, modeRes: Int) {
        // A zero id keeps the current background, and only the visibility is updated.
        if (modeRes != 0) {
            findViewById<ControlButton>(R.id.btn_multi_grid)?.setBackgroundResource(modeRes)
        }
        // The side-bar check wins over hasMode: with the side bar shown, hasMode = true still
        // leaves the button GONE.
        if (SideBarManager.getProxy().needShowSideBar()) {
            findViewById<ControlButton>(R.id.btn_multi_grid)?.visibility = GONE
        } else {
            findViewById<ControlButton>(R.id.btn_multi_grid)?.visibility = if (hasMode) {View.VISIBLE} else {View.GONE}
        }
    }

    override fun onFilterChanged(hasFilter: Boolean, filterRes: Int) {
        if (filterRes != 0) {
            findViewById<ControlButton>(R.id.btn_switch_camera)?.setBackgroundResource(filterRes)
        }
        // Unlike the mode, ratio and timer handlers, this one does not consult the side bar, so
        // hasFilter alone decides visibility.
        findViewById<ControlButton>(R.id.btn_switch_camera)?.visibility = if (hasFilter) {View.VISIBLE} else {View.GONE}
    }

    override fun onRatioChanged(hasRatio: Boolean, ratioRes: Int) {
        if (ratioRes != 0) {
            findViewById<PostureButton>(R.id.btn_posture)?.setBackgroundResource(ratioRes)
        }
        if (SideBarManager.getProxy().needShowSideBar()) {
            findViewById<PostureButton>(R.id.btn_posture)?.visibility = GONE
        } else {
            findViewById<PostureButton>(R.id.btn_posture)?.visibility = if (hasRatio) {View.VISIBLE} else {View.GONE}
        }
    }

    override fun onTimerChanged(hasTimer: Boolean, timerRes: Int) {
        if (timerRes != 0) {
            findViewById<ControlButton>(R.id.btn_big_blur)?.setBackgroundResource(timerRes)
        }
        if (SideBarManager.getProxy().needShowSideBar()) {
            findViewById<ControlButton>(R.id.btn_big_blur)?.visibility = GONE
        } else {
            findViewById<ControlButton>(R.id.btn_big_blur)?.visibility = if (hasTimer) {View.VISIBLE} else {View.GONE}
        }
    }

    override fun onGridChanged(hasGrid: Boolean, gridRes: Int) {
        if (gridRes != 0) {
            findViewById<ControlButton>(R.id.btn_camera_setting).setBackgroundResource(gridRes)
        }
        // Visibility here depends only on hasGrid, with no side-bar check.
        findViewById<ControlButton>(R.id.btn_camera_setting).visibility = if (hasGrid) {View.VISIBLE} else {View.GONE}
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs after the children are inflated, so setupButtons can look them up by id.
        setupButtons()
    }

    abstract fun setupButtons()

    override fun setControllerBarCallback(callback: T) {
        this.callback = callback
    }

    /**
     * Each icon setter targets one fixed id; for example, setPostureIcon changes btn_multi_grid
     * and setFaceIcon changes btn_switch_camera.
     */
    override fun setSettingIcon(iconRes: Int) = setButtonIcon(R.id.btn_camera_setting, iconRes)

    override fun setRatioIcon(iconRes: Int) = setButtonIcon(R.id.btn_posture, iconRes)

    override fun setPostureIcon(iconRes: Int) = setButtonIcon(R.id.btn_multi_grid, iconRes)

    override fun setFaceIcon(iconRes: Int) = setButtonIcon(R.id.btn_switch_camera, iconRes)

    override fun setBlurIcon(iconRes: Int) = setButtonIcon(R.id.btn_big_blur, iconRes)

    /** A zero resource id leaves the button's background as it is. */
    private fun setButtonIcon(id: Int, iconRes: Int) {
        if (iconRes != 0) {
            findViewById<View>(id)?.setBackgroundResource(iconRes)
        }
    }

}
