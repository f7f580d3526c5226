/*
 * Settings entry under key "ulike_operation_level_2" holding tip items, empty by default; open for
 * reuse.
 */
package com.draletro.beauty.settings.ttsettings.module.operation

import androidx.annotation.Keep
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@SettingsEntity(key = "ulike_operation_level_2")
@Keep
open class OperationLevelSecondEntity {
    val items: List<OperationTipsEntity> = emptyList()
}
