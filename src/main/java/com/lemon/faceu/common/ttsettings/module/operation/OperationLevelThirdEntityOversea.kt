package com.lemon.faceu.common.ttsettings.module.operation

import androidx.annotation.Keep
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity
import com.draletro.beauty.settings.ttsettings.module.operation.OperationLevelThirdEntity

/**
 * Same fields as its parent, read from the oversea settings key.
 */
@SettingsEntity(key = "ulike_operation_level_3_oversea")
@Keep
class OperationLevelThirdEntityOversea : OperationLevelThirdEntity()
