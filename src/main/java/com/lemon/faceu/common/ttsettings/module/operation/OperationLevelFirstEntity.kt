/*
 * Settings entity for its key, holding a list of dialog entries that is empty by default.
 */
package com.lemon.faceu.common.ttsettings.module.operation

import androidx.annotation.Keep
import com.lemon.faceu.common.ttsettings.module.SettingsEntity

@SettingsEntity(key = "ulike_operation_level_1")
@Keep
open class OperationLevelFirstEntity {
    var items: List<OperationDialogEntity> = emptyList()
}
