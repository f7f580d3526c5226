/*
 * Settings entity for its key, holding tip entries. It is open so
 * OpereationLevelSecondEntityOversea can inherit its items.
 */
package com.lemon.faceu.common.ttsettings.module.operation

import androidx.annotation.Keep
import com.lemon.faceu.common.ttsettings.module.SettingsEntity

@SettingsEntity(key = "ulike_operation_level_2")
@Keep
open class OpereationLevelSecondEntity {
    var items: List<OperationTipsEntity> = emptyList()
}
