/*
 * Base presenter that picks control bar icons from the shared camera UI state and pushes them to a
 * ControlBarView. bindUiState stores the state, lets the subclass install its callbacks through
 * init, then sets the icons, and only after that marks isInit. mCameraUiState is lateinit, so no
 * icon method may run before binding. Icon choice depends on the preview ratio, on whether effect
 * audio is disabled in settings, and on whether the shade view's top margin is past the layout top
 * offset.
 */
package com.bytedance.corecamera.ui.presenter

import com.bytedance.corecamera.CoreCamera
import com.bytedance.corecamera.util.LayoutConfig
import com.bytedance.corecamera.state.CameraStateFields
import com.bytedance.corecamera.ui.view.CameraShadeView
import com.bytedance.corecamera.ui.view.ControlBarItem
import com.bytedance.corecamera.ui.view.ControlBarView
import com.lorsavia.liteinternational.R
import com.ss.android.vesdk.VEPreviewRadio

abstract class ControlBarPresenter<T : ControlBarItem>(controlBar: ControlBarView<in T>) {
    open lateinit var mCameraUiState: CameraStateFields
    @Suppress("UNCHECKED_CAST")
    open val controlBar: ControlBarView<T> = controlBar as ControlBarView<T>
    open var isInit = false

    open fun bindUiState(uiState: CameraStateFields) {
        this.mCameraUiState = uiState
        init()
        refreshControlBarIcons()
        isInit = true
    }

    open fun refreshControlBarIcons() {
        // True when the shade view has been pushed below the layout's top offset.
        val alreadyTop = CameraShadeView.getTopMargin() > LayoutConfig.getTopOffset()
        // With no settings context, silent is false and the non-muted posture icons are used.
        val silent = CoreCamera.settingsContext?.isEffectAudioDisabled() ?: false
        // Throws if the ratio value is null or not a VEPreviewRadio.
        val currentRatio = mCameraUiState.previewRadio.value as VEPreviewRadio
        val postureIcon: Int
        val faceSwitIcon: Int
        val settingIcon: Int
        val ratioIcon: Int

        // Each branch assigns all four icons, since every val must be definitely assigned before
        // the setter calls below.
        when (currentRatio) {
            VEPreviewRadio.RADIO_FULL -> {
                faceSwitIcon = R.drawable.camera_switch_btn
                ratioIcon = R.drawable.ic_full_ratio
                postureIcon = if (silent) R.drawable.full_ic_pose_n_o else R.drawable.full_ic_pose_n
                settingIcon = R.drawable.camera_setting
            }
            VEPreviewRadio.RADIO_9_16, VEPreviewRadio.RADIO_3_4 -> {
                // Example: with a top offset of 0 and a shade margin of 0, the white variants are
                // used. With an offset of 0 and a margin of 50, alreadyTop is true and the black
                // variants are used.
                val animateToTop = LayoutConfig.getTopOffset() > 0 || alreadyTop
                if (!animateToTop) {
                    faceSwitIcon = R.drawable.camera_switch_btn
                    ratioIcon = if (currentRatio == VEPreviewRadio.RADIO_9_16) R.drawable.ic_9_16_ratio else R.drawable.ic_3_4_ratio
                    postureIcon = if (silent) R.drawable.full_ic_pose_n_o else R.drawable.full_ic_pose_n
                    settingIcon = R.drawable.camera_setting
                } else {
                    faceSwitIcon = R.drawable.camera_switch_btn_black
                    ratioIcon = if (currentRatio == VEPreviewRadio.RADIO_9_16) R.drawable.ic_9_16_ratio_black else R.drawable.ic_3_4_ratio_black
                    postureIcon = if (silent) R.drawable.ic_pose_n_o else R.drawable.ic_pose_n
                    settingIcon = R.drawable.camera_setting_black
                }
            }
            // Round and 1:1 always use the black variants, whatever the shade position.
            VEPreviewRadio.RADIO_ROUND -> {
                faceSwitIcon = R.drawable.camera_switch_btn_black
                ratioIcon = R.drawable.ic_circle_ratio_black
                postureIcon = if (silent) R.drawable.ic_pose_n_o else R.drawable.ic_pose_n
                settingIcon = R.drawable.camera_setting_black
            }
            VEPreviewRadio.RADIO_1_1 -> {
                faceSwitIcon = R.drawable.camera_switch_btn_black
                ratioIcon = R.drawable.ic_1_1_ratio_black
                postureIcon = if (silent) R.drawable.ic_pose_n_o else R.drawable.ic_pose_n
                settingIcon = R.drawable.camera_setting_black
            }
        }
        // All four icons are pushed on every refresh, even when only one has changed.
        updateCameraSettingUI(settingIcon)
        updateRatioButton(ratioIcon)
        updatePostureUI(postureIcon)
        updateCameraFaceUI(faceSwitIcon)
    }

    /**
     * Neither bindUiState nor refreshControlBarIcons calls this, so the blur icon changes only
     * when a caller invokes it directly.
     */
    open fun updateBlurryUI() {
        // The blur icon follows the blur state and the same shade position check as the other
        // icons, giving four variants.
        val blurOn = mCameraUiState.bgBlurEnabled.value as Boolean
        val alreadyTop = CameraShadeView.getTopMargin() > LayoutConfig.getTopOffset()
        val blurryIcon: Int
        if (blurOn) {
            // The b variants go with the shade moved down, matching the black icons chosen in
            // refreshControlBarIcons.
            blurryIcon = if (alreadyTop)
                R.drawable.ic_blurry_b_on
            else
                R.drawable.ic_blurry_w_on
        } else {
            blurryIcon = if (alreadyTop)
                R.drawable.ic_blurry_b_off
            else
                R.drawable.ic_blurry_w_off
        }
        controlBar.setBlurIcon(blurryIcon)
    }

    /**
     * Passes 0 to the view when called without an icon.
     */
    fun updateCameraSettingUI(iconRes: Int = 0) {
        controlBar.setSettingIcon(iconRes)
    }

    protected fun updateRatioButton(iconRes: Int) {
        controlBar.setRatioIcon(iconRes)
    }

    open fun updatePostureUI(iconRes: Int = 0) {
        controlBar.setPostureIcon(iconRes)
    }

    fun updateCameraFaceUI(iconRes: Int = 0) {
        controlBar.setFaceIcon(iconRes)
    }

    /**
     * Called from bindUiState after the state is set and before the icons are refreshed.
     */
    abstract fun init()
}
