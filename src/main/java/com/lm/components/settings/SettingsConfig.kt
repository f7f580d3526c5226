package com.lm.components.settings

import android.content.Context
import com.lm.components.settings.api.RequestUrlProvider

/**
 * Every field has a default, so SettingsConfig() stands in until init; a null context leaves
 * kevaRepo unset.
 */
data class SettingsConfig(
        val context: Context? = null,
        val settingsCallback: RequestUrlProvider? = null,
        val isUserReflect: Boolean = true,
        val isUseOneSpForAppSettings: Boolean = true,
        val updateVersionCode: String = ""
)
