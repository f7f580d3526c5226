/*
 * Builds a settings bar: it inflates the assist settings layout, wires the switch-camera and
 * disconnect buttons to abstract hooks, and sets the bar to the tool bar height. createContentView
 * assigns the lateinit views, so it must run before any styling or title call. Button styling goes
 * from an int ratio through needsDarkButton to setButtonDark, which swaps the switch button's
 * background.
 */
package com.draletro.beauty.assist.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.bytedance.corecamera.ui.view.CameraShadeView
import com.bytedance.corecamera.ui.view.ControlButton
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.info.CommonInfo
import com.draletro.beauty.assist.fragment2.BaseComponent
import com.draletro.beauty.libbaseuicomponent.screen.ScreenSize
import com.lm.components.utils.ScreenUtils

abstract class AssistSettingBase<VM : ViewModel> : BaseComponent<VM>() {

    /**
     * These are assigned only in createContentView; reading them earlier throws because they are
     * lateinit.
     */
    protected lateinit var switchCameraBtn: ControlButton
    protected lateinit var disconnectBtn: ControlButton
    protected lateinit var title: TextView

    private fun hasNotch(): Boolean {
        return owner.activity != null && ScreenSize.getScreenWidth(owner.activity) > 0
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val contentView = inflater.inflate(R.layout.assist_setting_layout, container, false)
        switchCameraBtn = contentView.findViewById<View>(R.id.btn_switch_camera) as ControlButton
        disconnectBtn = contentView.findViewById<View>(R.id.btn_disconnect_assist) as ControlButton
        title = contentView.findViewById<View>(R.id.assist_title) as TextView

        switchCameraBtn.setOnClickEffectButtonListener {
            onSwitchCameraClick()
        }

        disconnectBtn.setOnClickEffectButtonListener {
            showQuitDialog()
        }
        return contentView
    }

    override fun onContentViewAdded(container: ViewGroup, content: View) {
        // The cast throws if the container gave the content anything other than margin layout
        // params. Only the height is changed, in place.
        val childLp = content.layoutParams as ViewGroup.MarginLayoutParams
        childLp.height = FuCore.getAppContext().resources
                .getDimensionPixelOffset(R.dimen.main_camera_tool_bar_height)
    }

    abstract fun showQuitDialog()

    abstract fun onSwitchCameraClick()

    fun setButtonDark(dark: Boolean) {
        val icon = if (dark) R.drawable.camera_switch_btn_black else R.drawable.camera_switch_btn
        switchCameraBtn.setBackgroundResource(icon)
    }

    open fun updateButtonStyle(ratio: Int) {
        val shouldDark = needsDarkButton(ratio)
        setButtonDark(shouldDark)
    }

    /**
     * The checks run in order and the first match wins. Ratio 1 on a large screen gives false.
     * Ratio 3 with a shade taller than zero gives true. Ratio 1 with hasNotch or a narrow screen
     * gives true. Otherwise only ratio 2 is dark. For example, ratio 3 with shade height 0 falls
     * through and returns false.
     */
    protected fun needsDarkButton(ratio: Int): Boolean {
        var shouldDark = false
        shouldDark = if (CommonInfo.isLargeScreen() && 1 == ratio) {
            false
        } else if (3 == ratio && CameraShadeView.sharedAccessor.getShadeHeight() > 0) {
            true
        } else if (1 == ratio && (hasNotch() || ScreenUtils.isNarrowScreen())) {
            true
        } else {
            2 == ratio
        }
        return shouldDark
    }

    /**
     * Role 1 and role 2 pick their localized strings; any other role leaves the title empty.
     */
    fun setTitle(role: Int) {
        val text: String
        if (role == 1) {
            text = title.getContext().getString(R.string.assist_camera_main)
        } else if (role == 2) {
            text = title.getContext().getString(R.string.assist_camera_client)
        } else {
            text = ""
        }
        title.setText(text)
    }
}
