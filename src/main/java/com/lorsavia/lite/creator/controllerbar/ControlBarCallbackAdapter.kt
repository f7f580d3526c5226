/*
 * Gives empty open defaults for close, timer, grid and settings clicks, so subclasses override
 * only the ones they need.
 */
package com.lorsavia.lite.creator.controllerbar

import com.bytedance.corecamera.ui.view.ControlBarItem

abstract class ControlBarCallbackAdapter : ControlBarItem {
    open fun onCloseClick() {
    }

    open fun onTimerClick() {
    }

    open fun onGridToggle() {

    }

    open fun onSettingsClick() {

    }
}
