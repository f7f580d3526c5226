/*
 * Pairs a description with a SwitchChangeListener and a mutable enabled flag; equals, hashCode and
 * toString all use only the description and the listener.
 */
package com.bytedance.debug

import com.bytedance.frameworks.apm.trace.MethodCollector

class DebugToolSettings(val nameDes: String, val switchChange: SwitchChangeListener) {
    /**
     * Left out of equals and hashCode, so flipping it keeps an instance equal to its twin and
     * findable in hash-based collections.
     */
    var enabled: Boolean = false

    init {
        MethodCollector.i(65608)
        MethodCollector.o(65608)
    }

    override fun equals(other: Any?): Boolean {
        MethodCollector.i(65611)
        val equals: Boolean = if (this === other) true else if (other is DebugToolSettings) {
            nameDes == other.nameDes && switchChange == other.switchChange
        } else false
        MethodCollector.o(65611)
        return equals
    }

    override fun hashCode(): Int {
        MethodCollector.i(65610)
        val result = nameDes.hashCode()
        // Uses the usual 31-multiplier combination: with a nameDes hash of 2 and a listener hash
        // of 5 the result is 2*31+5 = 67, and any overflow simply wraps.
        val hashCode = (result * 31 + switchChange.hashCode())
        MethodCollector.o(65610)
        return hashCode
    }

    override fun toString(): String {
        MethodCollector.i(65609)
        val s = "DebugToolSettings(nameDes=$nameDes, switchChange=$switchChange)"
        MethodCollector.o(65609)
        return s
    }

}
