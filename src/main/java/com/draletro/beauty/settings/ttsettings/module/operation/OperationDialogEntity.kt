/*
 * Dialog config that adds a list of image items to the base fields; the two init blocks surround
 * the images initializer with one i/o pair.
 */
package com.draletro.beauty.settings.ttsettings.module.operation

import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * 弹框通知运营配置
 */
class OperationDialogEntity : OperationBaseEntity() {
    init {
        MethodCollector.i(76803)
    }

    var images: List<OperationDialogItemEntity> = emptyList()
        set(value) {
            MethodCollector.i(76802)
            field = value
            MethodCollector.o(76802)
        }

    init {
        MethodCollector.o(76803)
    }

}
