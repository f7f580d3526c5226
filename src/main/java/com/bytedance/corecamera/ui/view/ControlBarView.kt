package com.bytedance.corecamera.ui.view

/**
 * T is contravariant, so a view typed for a general callback accepts a more specific one.
 */
interface ControlBarView<in T : ControlBarItem> {

    fun onModeChanged(needAnimation: Boolean, extraData: Int)

    fun onFilterChanged(needAnimation: Boolean, extraData: Int)

    fun onRatioChanged(needAnimation: Boolean, extraData: Int)

    fun onTimerChanged(needAnimation: Boolean, extraData: Int)

    fun onGridChanged(needAnimation: Boolean, extraData: Int)

    fun setControllerBarCallback(callback: T)
}
