/*
 * Mutable shortcut description; the no-argument constructor leaves every field empty, and
 * ShortcutPublisher may overwrite the labels in place.
 */
package com.lm.components.compat.shortcut

import com.bytedance.frameworks.apm.trace.MethodCollector

open class ShortcutItem(
    var deeplink: String,
    var shortLabel: String,
    var longLabel: String,
    var iconUrl: String,
    var id: String,
    var reportName: String,
){
    init {
        MethodCollector.i(451)
        MethodCollector.o(451)
    }

    constructor():this("", "", "", "", "", "")
}
