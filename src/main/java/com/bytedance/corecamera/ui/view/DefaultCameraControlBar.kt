/*
 * Binds each button of the bar to one ControlBarItem callback method by id, in setupButtons, which
 * the base class calls after inflation. The callback is read when a click fires, so a null
 * callback makes the click do nothing, and a callback set later is used.
 */
package com.bytedance.corecamera.ui.view

import android.content.Context
import android.util.AttributeSet
import com.lorsavia.liteinternational.R

class DefaultCameraControlBar : BaseCameraControlBar<ControlBarItem> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun setupButtons() {

        // Pairing is by id: btn_switch_camera calls onShootClicked and btn_multi_grid calls
        // onSwitchClicked, while the base class styles these same ids in onFilterChanged and
        // onModeChanged.
        findViewById<ControlButton>(R.id.btn_switch_camera)?.setOnClickEffectButtonListener {
            callback?.onShootClicked()
        }

        findViewById<ControlButton>(R.id.btn_multi_grid)?.setOnClickEffectButtonListener {
            callback?.onSwitchClicked()
        }

        findViewById<PostureButton>(R.id.btn_posture)?.setOnClickEffectButtonListener {
            callback?.onFilterClicked()
        }

        findViewById<ControlButton>(R.id.btn_big_blur)?.setOnClickEffectButtonListener {
            callback?.onMusicClicked()
        }

        findViewById<ControlButton>(R.id.btn_camera_setting)?.setOnClickEffectButtonListener {
            callback?.onPostureClicked()
        }
    }
}
