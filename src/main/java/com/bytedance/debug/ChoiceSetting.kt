/*
 * Setting item that adds a mutable Int value, zero by default, and a fixed list of option strings
 * to the key, title and summary handed to SettingItem.
 */
package com.bytedance.debug

import com.bytedance.frameworks.apm.trace.MethodCollector

class ChoiceSetting(
        key: String,
        title: String = String(),
        summary: String = String(),
        var value: Int = 0,
        val optionList: List<String> = emptyList<String>()
) : SettingItem(key, title, summary) {
    init {
        MethodCollector.i(65618)
        MethodCollector.o(65618)
    }
}
