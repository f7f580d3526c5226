/*
 * Config read under the key ulike_operation_level_1 that holds a list of dialog configs; Kotlin
 * runs initializers in order, so items is set between the calls in the two init blocks.
 */
package com.draletro.beauty.settings.ttsettings.module.operation

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@SettingsEntity(key = "ulike_operation_level_1")
open class OperationLevelFirstEntity {
    init {
        MethodCollector.i(76810)
    }

    var items: List<OperationDialogEntity> = emptyList()
        set(value) {
            MethodCollector.i(76809)
            field = value
            MethodCollector.o(76809)
        }

    init {
        MethodCollector.o(76810)
    }

}
