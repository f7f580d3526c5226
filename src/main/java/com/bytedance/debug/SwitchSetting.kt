/*
 * Setting item that carries a mutable Boolean value, false by default, on top of the key, title
 * and summary given to SettingItem.
 */
package com.bytedance.debug

import com.bytedance.frameworks.apm.trace.MethodCollector

class SwitchSetting(
        key: String,
        title: String = String(),
        summary: String = String(),
        var value: Boolean = false
) : SettingItem(key, title, summary) {
    init {
        MethodCollector.i(65682)
        MethodCollector.o(65682)
    }
}
