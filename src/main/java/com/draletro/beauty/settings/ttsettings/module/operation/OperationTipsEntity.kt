/*
 * Floating tip config that adds an image URL, a position and an offset to the base fields and the
 * validity check; all three are strings that default to empty.
 */
package com.draletro.beauty.settings.ttsettings.module.operation

import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * 运营浮窗提示配置
 */
class OperationTipsEntity : OperationBaseEntity() {
    var imgURL: String = ""
        set(value) {
            MethodCollector.i(76813)
            field = value
            MethodCollector.o(76813)
        }
    var position: String = ""
        set(value) {
            MethodCollector.i(76814)
            field = value
            MethodCollector.o(76814)
        }
    var offset: String = ""
        set(value) {
            MethodCollector.i(76815)
            field = value
            MethodCollector.o(76815)
        }
}
