/*
 * Control bar for the shoot-same camera that binds four ControlButtons to the callback and shows,
 * hides or reskins them as the base bar reports changes. setupButtons sends clicks to callback
 * methods. onFilterChanged, onModeChanged and onGridChanged each drive one button, while ratio
 * changes, timer changes and view-layout updates are ignored.
 */
package com.draletro.beauty.shootsamecamera.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.legacy.widget.Space
import com.bytedance.corecamera.ui.view.BaseCameraControlBar
import com.bytedance.corecamera.ui.view.ControlButton
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.draletro.beauty.data.AppSettings

class ShootSameControlBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCameraControlBar<ShootSameControlCallback>(context, attrs, defStyleAttr) {

    /**
     * Empty, so layout updates the base bar requests are not applied here.
     */
    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {}

    override fun setupButtons() {
        MethodCollector.i(90680)
        // Each lookup uses ?., so a button missing from the layout gets no listener, and a null
        // callback turns a click into a no-op. This button calls onShootClicked.
        findViewById<ControlButton>(R.id.shoot_same_btn_switch_camera)?.setOnClickEffectButtonListener {
            MethodCollector.i(90687)
            callback?.onShootClicked()
            MethodCollector.o(90687)
        }
        findViewById<ControlButton>(R.id.btn_multi_grid)?.setOnClickEffectButtonListener {
            MethodCollector.i(90689)
            callback?.onSwitchClicked()
            MethodCollector.o(90689)
        }
        findViewById<ControlButton>(R.id.btn_camera_setting)?.setOnClickEffectButtonListener {
            MethodCollector.i(90691)
            callback?.onPostureClicked()
            MethodCollector.o(90691)
        }
        findViewById<ControlButton>(R.id.btn_close)?.setOnClickEffectButtonListener {
            MethodCollector.i(90693)
            callback?.onCloseClicked()
            MethodCollector.o(90693)
        }
        MethodCollector.o(90680)
    }

    override fun onFilterChanged(visible: Boolean, backgroundRes: Int) {
        MethodCollector.i(90681)
        // A resource id of 0 keeps the current background and only the visibility changes.
        if (backgroundRes != 0) {
            findViewById<ControlButton>(R.id.shoot_same_btn_switch_camera)?.setBackgroundResource(backgroundRes)
        }
        findViewById<ControlButton>(R.id.shoot_same_btn_switch_camera)?.setVisibility(if (visible) View.VISIBLE else View.GONE)
        MethodCollector.o(90681)
    }

    override fun onModeChanged(visible: Boolean, backgroundRes: Int) {
        MethodCollector.i(90682)
        if (backgroundRes != 0) {
            findViewById<ControlButton>(R.id.btn_multi_grid)?.setBackgroundResource(backgroundRes)
        }
        // 需要展示侧边栏时隐藏比例按钮
        if (AppSettings.needShowSideBar()) {
            // The side-bar setting overrides visible: the button and its ratio_space spacer are
            // hidden whatever the caller passed.
            findViewById<ControlButton>(R.id.btn_multi_grid)?.setVisibility(View.GONE)
            findViewById<Space>(R.id.ratio_space)?.setVisibility(View.GONE)
        } else {
            // Without the side bar, ratio_space is left as it is and only the button follows
            // visible.
            findViewById<ControlButton>(R.id.btn_multi_grid)?.setVisibility(if (visible) View.VISIBLE else View.GONE)

        }
        MethodCollector.o(90682)
    }

    /**
     * Ratio and timer changes are ignored by this bar.
     */
    override fun onRatioChanged(visible: Boolean, backgroundRes: Int) {
    }

    override fun onGridChanged(visible: Boolean, backgroundRes: Int) {
        MethodCollector.i(90683)
        if (backgroundRes != 0) {
            // Here findViewById is called without ?., so this method needs btn_camera_setting to
            // exist in the layout.
            findViewById<ControlButton>(R.id.btn_camera_setting).setBackgroundResource(backgroundRes)
        }
        findViewById<ControlButton>(R.id.btn_camera_setting).setVisibility(if (visible) View.VISIBLE else View.GONE)
        MethodCollector.o(90683)
    }

    override fun onTimerChanged(visible: Boolean, backgroundRes: Int) {
    }
}
