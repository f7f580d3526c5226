/*
 * Reuses OperationLevelSecondEntity's item list shape under the separate
 * "ulike_operation_level_2_oversea" settings key.
 */
package com.draletro.beauty.settings.ttsettings.module.operation

import androidx.annotation.Keep
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@SettingsEntity(key = "ulike_operation_level_2_oversea")
@Keep
class OperationLevelSecondEntityOversea : OperationLevelSecondEntity()
