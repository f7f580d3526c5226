/*
 * Control bar driven from outside: it gets visibility and background updates per item, icon
 * changes for the current theme, and one click callback of some ControlBarItem type.
 */
package com.bytedance.corecamera.ui.view

/**
 * Because T is marked in, a view that accepts any ControlBarItem can also be used where a view
 * taking ControlBarCallback is wanted.
 */
interface ControlBarView<in T : ControlBarItem> {

    fun onModeChanged(visible: Boolean, backgroundRes: Int)

    fun onFilterChanged(visible: Boolean, backgroundRes: Int)

    fun onRatioChanged(visible: Boolean, backgroundRes: Int)

    fun onTimerChanged(visible: Boolean, backgroundRes: Int)

    fun onGridChanged(visible: Boolean, backgroundRes: Int)

    fun setControllerBarCallback(callback: T)

    /** 按当前主题换各按钮的图标：设置、比例、姿势、翻转镜头、补光 */
    fun setSettingIcon(iconRes: Int)

    fun setRatioIcon(iconRes: Int)

    fun setPostureIcon(iconRes: Int)

    fun setFaceIcon(iconRes: Int)

    fun setBlurIcon(iconRes: Int)
}
