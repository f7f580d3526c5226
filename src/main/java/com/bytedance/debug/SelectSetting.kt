/*
 * Has the same shape as ChoiceSetting: a mutable Int value, zero by default, and a fixed option
 * list on top of SettingItem's key, title and summary.
 */
package com.bytedance.debug

import com.bytedance.frameworks.apm.trace.MethodCollector

class SelectSetting(
        key: String,
        title: String = String(),
        summary: String = String(),
        var value: Int = 0,
        val optionList: List<String> = emptyList<String>()
) : SettingItem(key, title, summary) {
    init {
        MethodCollector.i(65627)
        MethodCollector.o(65627)
    }
}
