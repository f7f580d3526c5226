package com.bytedance.corecamera.ui.view

/**
 * The ControlBarItem clicks, and the close button some bars have.
 */
interface ControlBarCallback : ControlBarItem {
    /** 关闭按钮；没有关闭按钮的控制栏不会调用 */
    fun onCloseClicked() {
    }
}
