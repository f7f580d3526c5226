/*
 * Immutable parameter with value equality over type, tag, levelValue and defaultVal, with
 * defaultVal defaulting to 0f.
 */
package com.bytedance.effect.data

import com.bytedance.frameworks.apm.trace.MethodCollector

class EffectParam(
    val type: Int,
    val tag: String,
    val levelValue: Float,
    val defaultVal: Float = 0f
) {
    override fun toString(): String {
        MethodCollector.i(79808)
        // The label reads AdjustBean rather than this class's name.
        val string = "AdjustBean(type=$type, tag=$tag, levelValue=$levelValue, defaultVal=$defaultVal)"
        MethodCollector.o(79808)
        return string
    }

    override fun equals(other: Any?): Boolean {
        MethodCollector.i(79810)
        if (this === other) return true.also { MethodCollector.o(79810) }
        // Floats are compared with compareTo, so NaN equals NaN and 0f differs from -0f. This
        // matches Float.hashCode, so equal objects hash alike.
        val equals =  if (other !is EffectParam) false else (type == other.type) && (tag == other.tag) &&
                        (levelValue.compareTo(other.levelValue) == 0) &&
                (defaultVal.compareTo(other.defaultVal) == 0)
        MethodCollector.o(79810)
        return equals
    }

    override fun hashCode(): Int {
        MethodCollector.i(79809)
        // Combines the fields with the usual multiply-by-31 step in a fixed order: type, tag,
        // levelValue, defaultVal.
        var result = type
        result = 31 * result + tag.hashCode()
        result = 31 * result + levelValue.hashCode()
        result = 31 * result + defaultVal.hashCode()
        MethodCollector.o(79809)
        return result
    }
}
