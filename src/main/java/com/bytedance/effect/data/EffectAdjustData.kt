/*
 * Holds one adjustment setting: a detail type, a priority, a resource id, a tag with its level in
 * value, and a scene that defaults to "default".
 */
package com.bytedance.effect.data

import com.bytedance.frameworks.apm.trace.MethodCollector

class EffectAdjustData {

    var detailType = 0

    var priority: Int = 0
    /**
     * The custom setters only store the value between paired MethodCollector calls; there is no
     * validation or conversion.
     */
    var resourceId: String = ""
        set(value) {
            MethodCollector.i(79811)
            field = value
            MethodCollector.o(79811)
        }
    private var effectId: String = ""


    var tag: String = ""
        set(value) {
            MethodCollector.i(79812)
            field = value
            MethodCollector.o(79812)
        }

    /** The adjusted level of the tag. */
    var value: Int = 0

    var scene: String = "default"
        set(value) {
            MethodCollector.i(79813)
            field = value
            MethodCollector.o(79813)
        }

}
