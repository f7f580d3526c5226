/*
 * Reads integers from a BeautyValues instance by key and, for keys it reports as adjustable,
 * shifts them down by a fixed neutral offset so that the midpoint reads as zero. Each public
 * readValueN method passes its own key N to the private getValue. Each method body is wrapped in
 * paired MethodCollector.i/o calls that share a number.
 */
package com.draletro.beauty.mc.preview.panel.module.edit

import com.bytedance.beauty.effect.BeautyValues
import com.bytedance.frameworks.apm.trace.MethodCollector

class BeautyValueReader(editManager: BeautyValues) {
    private val editManager: BeautyValues
    /**
     * Set once in init to 50 and subtracted only for adjustable keys.
     */
    private val neutralOffset: Int
    var enableOptimization = false
    fun readValue1(): Int {
        MethodCollector.i(86774)
        val value = getValue(1)
        MethodCollector.o(86774)
        return value
    }

    fun readValue2(): Int {
        MethodCollector.i(86775)
        val value = getValue(2)
        MethodCollector.o(86775)
        return value
    }

    fun readValue3(): Int {
        MethodCollector.i(86776)
        val value = getValue(3)
        MethodCollector.o(86776)
        return value
    }

    fun readValue9(): Int {
        MethodCollector.i(86777)
        val value = getValue(9)
        MethodCollector.o(86777)
        return value
    }

    fun readValue6(): Int {
        MethodCollector.i(86778)
        val value = getValue(6)
        MethodCollector.o(86778)
        return value
    }

    fun readValue8(): Int {
        MethodCollector.i(86779)
        val value = getValue(8)
        MethodCollector.o(86779)
        return value
    }

    fun readValue5(): Int {
        MethodCollector.i(86780)
        val value = getValue(5)
        MethodCollector.o(86780)
        return value
    }

    fun readValue4(): Int {
        MethodCollector.i(86781)
        val value = getValue(4)
        MethodCollector.o(86781)
        return value
    }

    fun readValue7(): Int {
        MethodCollector.i(86782)
        val value = getValue(7)
        MethodCollector.o(86782)
        return value
    }

    /**
     * Subtracts the offset only when isAdjustableKey is true. For example, an adjustable key
     * stored as 70 returns 20 and one stored as 30 returns -20, while a non-adjustable key stored
     * as 70 returns 70 unchanged.
     */
    private fun getValue(key: Int): Int {
        MethodCollector.i(86783)
        val value = editManager.getValue(key)
        var offset = 0
        if (editManager.isAdjustableKey(key)) {
            offset = neutralOffset
        }
        val offvalue = value - offset
        MethodCollector.o(86783)
        return offvalue
    }

    /**
     * Both vals are assigned here, so neutralOffset is already 50 before any read can run.
     */
    init {
        MethodCollector.i(86784)
        this.editManager = editManager
        neutralOffset = 50
        MethodCollector.o(86784)
    }
}
