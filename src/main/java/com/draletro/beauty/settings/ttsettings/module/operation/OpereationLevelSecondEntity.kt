/*
 * Config read under the key ulike_operation_level_2 that holds a list of tip configs; the class is
 * open, and a subclass reuses the same list under another key.
 */
package com.draletro.beauty.settings.ttsettings.module.operation

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

/**
 * 浮窗提示配置
 */
@SettingsEntity(key = "ulike_operation_level_2")
open class OpereationLevelSecondEntity {
    init {
        MethodCollector.i(76817)
    }

    var items: List<OperationTipsEntity> = emptyList()
        set(value) {
            MethodCollector.i(76816)
            field = value
            MethodCollector.o(76816)
        }

    init {
        MethodCollector.o(76817)
    }

}
