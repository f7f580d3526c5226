/*
 * Settings entity for its key, holding a list of dialog entries that is empty by default.
 */
package com.lemon.faceu.common.ttsettings.module.operation

import androidx.annotation.Keep
import com.lemon.faceu.common.ttsettings.module.SettingsEntity

@SettingsEntity(key = "ulike_operation_level_3")
@Keep
open class OperationLevelThirdEntity {
    var items: List<OperationDialogEntity> = emptyList()
}
