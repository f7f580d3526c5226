package com.draletro.beauty.publishcamera.camera.view

import com.bytedance.corecamera.ui.view.ControlBarItem

/**
 * callback, listener the slot of control bar.
 */
interface ControlBarCallback : ControlBarItem {

    /**
     * Slot for the close button, added to the ControlBarItem slots.
     */
    fun onCloseClicked()

}
