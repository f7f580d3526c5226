/*
 * Plain model for one dialog item, holding an image URL, a title, a detail text, a button text and
 * a tag, each a string that defaults to empty.
 */
package com.draletro.beauty.settings.ttsettings.module.operation

import com.bytedance.frameworks.apm.trace.MethodCollector

class OperationDialogItemEntity {
    var imgURL: String = ""
        set(value) {
            // Each setter in this class stores its value between MethodCollector calls that use a
            // number unique to that property.
            MethodCollector.i(76804)
            field = value
            MethodCollector.o(76804)
        }

    var title: String = ""
        set(value) {
            MethodCollector.i(76805)
            field = value
            MethodCollector.o(76805)
        }

    var detail: String = ""
        set(value) {
            MethodCollector.i(76806)
            field = value
            MethodCollector.o(76806)
        }

    var button: String = ""
        set(value) {
            MethodCollector.i(76807)
            field = value
            MethodCollector.o(76807)
        }

    var tag: String = ""
        set(value) {
            MethodCollector.i(76808)
            field = value
            MethodCollector.o(76808)
        }
}
