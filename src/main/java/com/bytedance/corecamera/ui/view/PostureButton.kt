/*
 * A posture button that shows either the game-mode icon or one of four pose icons, chosen by
 * full-screen layout and by whether the app settings disable effect audio. updateBackground always
 * stores its choice but applies it only outside game mode. setGameMode(false) then falls back to
 * that stored choice.
 */
package com.bytedance.corecamera.ui.view

import android.content.Context
import android.util.AttributeSet
import com.bytedance.corecamera.AppInfoProvider
import com.bytedance.corecamera.CoreCamera
import com.lorsavia.liteinternational.R

/**
 * 姿态按钮
 */
class PostureButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ControlButton(context, attrs, defStyle) {
    private var isGameMode = false
    private var backgroundRes = 0

    fun isGameModeEnabled(): Boolean {
        return isGameMode
    }

    fun updateBackground(isFullScreen: Boolean) {

        // When there is no settings context, effect audio counts as not disabled.
        val appInfo: AppInfoProvider? = CoreCamera.instance.settingsContext
        var isAudioDisabled = false
        if (appInfo != null) {
            isAudioDisabled = appInfo.isEffectAudioDisabled()
        }
        backgroundRes = if (isFullScreen) {
            if (isAudioDisabled) {
                R.drawable.full_ic_pose_n_o
            } else {
                R.drawable.full_ic_pose_n
            }
        } else {
            if (isAudioDisabled) {
                R.drawable.ic_pose_n_o
            } else {
                R.drawable.ic_pose_n
            }
        }
        if (!isGameMode) {
            setBackgroundResource(backgroundRes)
        }
    }

    fun setGameMode(isGameMode: Boolean) {
        this.isGameMode = isGameMode
        // If updateBackground has not run yet, backgroundRes is 0 and the background is removed.
        setBackgroundResource(if (this.isGameMode) R.drawable.ic_posture_game_btn else backgroundRes)
    }
}
