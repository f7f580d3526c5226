/*
 * Control bar view for the publish camera that links its switch, close and settings buttons to the
 * ControlBarCallback. It hides the settings layout when the side bar is shown. Every button
 * reaches the callback through a safe call, so a tap before a callback is set does nothing.
 */
package com.draletro.beauty.publishcamera.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.bytedance.corecamera.ui.view.BaseCameraControlBar
import com.bytedance.corecamera.ui.view.ControlButton
import com.bytedance.corecamera.util.SideBarManager
import com.lorsavia.liteinternational.R

class PublishCameraControlBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
)  : BaseCameraControlBar<ControlBarCallback>(context, attributeSet, defStyle) {

    override fun setupButtons() {
        // The switch-camera button calls onShootClicked, which ControlBarPresenter uses to flip
        // frontFacingFlag.
        findViewById<ControlButton>(R.id.btn_switch_camera).setOnClickEffectButtonListener {
            callback?.onShootClicked()
        }
        findViewById<ControlButton>(R.id.btn_close).setOnClickEffectButtonListener {
            callback?.onCloseClicked()
        }
        findViewById<ControlButton>(R.id.btn_camera_setting).setOnClickEffectButtonListener {
            callback?.onPostureClicked()
        }
    }

    override fun onGridChanged(hasGrid: Boolean, gridRes: Int) {
        val sideBarSwitch =  SideBarManager.getProxy().needShowSideBar()
        // With the side bar on, the base grid update is skipped entirely and the settings layout
        // is set to GONE.
        if (sideBarSwitch) {
            findViewById<RelativeLayout>(R.id.camera_setting_layout)?.visibility = View.GONE
        } else {
            super.onGridChanged(hasGrid, gridRes)
        }
    }

    fun setCloseButtonBackground(backgroundId: Int) {
        findViewById<ControlButton>(R.id.btn_close).setBackgroundResource(backgroundId)
    }
}
