/*
 * Click handlers for the control bar's buttons, none with a default body.
 */
package com.bytedance.corecamera.ui.view

interface ControlBarItem {

    fun onFilterClicked()

    fun onMusicClicked()

    fun onSwitchClicked()

    fun onPostureClicked()

    fun onShootClicked()

}
