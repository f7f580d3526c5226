/*
 * Config read under the key ulike_operation_level_3 that holds a list of dialog configs; because
 * initializers run in order, items gets its value between the two init blocks' calls.
 */
package com.draletro.beauty.settings.ttsettings.module.operation

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@SettingsEntity(key = "ulike_operation_level_3")
open class OperationLevelThirdEntity {
    init {
        MethodCollector.i(76812)
    }

    var items: List<OperationDialogEntity> = emptyList()
        set(value) {
            MethodCollector.i(76811)
            field = value
            MethodCollector.o(76811)
        }

    init {
        MethodCollector.o(76812)
    }

}
