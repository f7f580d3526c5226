/*
 * Declares a settings entity under its own key that inherits every field of
 * OperationLevelFirstEntity unchanged.
 */
package com.draletro.beauty.settings.ttsettings.module.operation

import androidx.annotation.Keep
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@SettingsEntity(key = "ulike_operation_level_1_oversea")
@Keep
class OperationLevelFirstEntityOversea : OperationLevelFirstEntity()
