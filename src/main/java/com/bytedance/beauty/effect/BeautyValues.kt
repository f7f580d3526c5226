/*
 * Stores beauty effect strengths as floats from 0 to 1, keyed by an integer type, and hands them
 * to callers as whole percentages from 0 to 100. The defaults are fixed in init. Current values
 * start empty, and getValue falls back to the default for any key not yet set, until resetValues
 * copies the defaults in. isEffectUsed compares the current values against the defaults.
 */
package com.bytedance.beauty.effect

import android.util.SparseArray

class BeautyValues {

    companion object{
        const val TYPE_BIG_EYE = 1
        const val TYPE_SLIM = 2
        const val TYPE_SKIN = 3
        const val TYPE_EYE_BRIGHT = 5
        const val TYPE_RED_LIP = 4

    }

    private val defaultValueMap = SparseArray<Float>()

    /**
     * Empty until resetValues or setValue is called; it is replaced whole by resetValues rather
     * than cleared.
     */
    private var currentValues = SparseArray<Float>()

    init {
        defaultValueMap.put(TYPE_BIG_EYE, 0.5F)
        defaultValueMap.put(TYPE_SLIM, 0.5F)
        defaultValueMap.put(TYPE_SKIN, 0.5F)
        defaultValueMap.put(9, 0.0F)
        defaultValueMap.put(6, 0.0F)
        defaultValueMap.put(8, 0.0F)


        defaultValueMap.put(TYPE_EYE_BRIGHT, 0.5F)
        defaultValueMap.put(TYPE_RED_LIP, 0.5F)
        defaultValueMap.put(7, 0.0F)
    }


    fun resetValues() {
        // Cloning discards every earlier setValue entry, and later writes go to the copy, so
        // defaultValueMap itself never changes.
        currentValues = defaultValueMap.clone()
    }

    fun getDefaultValue(key: Int): Int {
        // For example, 0.5F gives 50. A key with no default gives 0.
        return (defaultValueMap.get(key, 0.0F) * 100).toInt()
    }

    fun isAdjustableKey(key: Int): Boolean {
        return key == TYPE_BIG_EYE ||
                key == TYPE_SLIM ||
                key == TYPE_SKIN ||
                key == TYPE_EYE_BRIGHT ||
                key == TYPE_RED_LIP
    }

    fun getValue(key: Int): Int {
        return (currentValues.get(key, defaultValueMap.get(key, 0.0F)) * 100).toInt()
    }

    fun isEffectUsed(): Boolean {
        if (currentValues.size() == 0) {
            return false
        }
        for (index in 0 until currentValues.size()) {
            val key = currentValues.keyAt(index)
            // Boxed Floats are compared by equals. A key that has no default reads as null there,
            // so any setValue on such a key counts as used.
            if (currentValues.get(key) != defaultValueMap.get(key)) {
                return true
            }
        }
        return false
    }

    fun setValue(key: Int, value: Int) {
        currentValues.put(key, value / 100.0F)
    }
}
