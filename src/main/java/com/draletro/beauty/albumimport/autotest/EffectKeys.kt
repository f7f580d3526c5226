/*
 * Holds fixed lookup tables between numeric codes, indexes and effect ids used by the auto-test
 * cases, plus constant codes exposed through getters. The init block fills the forward tables and
 * then derives reverse tables from them, so every lookup sees complete data from first access.
 * parseEffectId is the entry point: it turns a case's feature code into an id through
 * resolveEffectId, which tries the tables in a fixed order. An explicit resource id then overrides
 * that result, except for prop and extra codes.
 */
package com.draletro.beauty.albumimport.autotest

import com.lemon.faceu.common.utils.ErrorLogger
import com.lm.components.subscribe.log.SubscribeLogger

object EffectKeys {

    private val baseCode = 100
    private val startCode = 200
    private val endCode = 201
    private val defaultType = 0
    private val lastCode = 221
    private val maxCode = 230

    private val featureIdToIndex = LinkedHashMap<Int, Int>()
    private val effectIdToCode = LinkedHashMap<Long, Int>()
    private val secondaryEffectIdToCode = LinkedHashMap<Long, Int>()
    private val indexToEffectId = LinkedHashMap<Int, Long>()
    private val effectIdToIndex = LinkedHashMap<Long, Int>()
    private val codeToEffectId = LinkedHashMap<Int, Long>()
    private val codeToSecondaryEffectId = LinkedHashMap<Int, Long>()

    private val propIndexToId = LinkedHashMap<Int, Long>()
    private val propIdToIndex = LinkedHashMap<Long, Int>()
    private val extraIndexToId = LinkedHashMap<Int, Long>()

    init {
        // Maps a feature id to the slot index later passed to updateSelectedValue. The indexes do
        // not follow the feature order, e.g. 903 maps to 9.
        featureIdToIndex[900] = 1
        featureIdToIndex[901] = 2
        featureIdToIndex[902] = 3
        featureIdToIndex[903] = 9
        featureIdToIndex[904] = 6
        featureIdToIndex[905] = 8
        featureIdToIndex[906] = 5
        featureIdToIndex[907] = 4
        featureIdToIndex[908] = 7

        effectIdToCode[90004] = 103
        effectIdToCode[90005] = 104

        effectIdToCode[90003] = 102
        effectIdToCode[90002] = 101

        effectIdToCode[90012] = 111
        effectIdToCode[90013] = 112
        effectIdToCode[90006] = 106
        effectIdToCode[90007] = 107
        effectIdToCode[90011] = 108
        effectIdToCode[90022] = 98

        effectIdToCode[90008] = 105
        effectIdToCode[90014] = 113
        effectIdToCode[90009] = 109
        effectIdToCode[90010] = 110

        effectIdToCode[90024] = 120
        effectIdToCode[90025] = 121
        effectIdToCode[90023] = 122
        effectIdToCode[90036] = 161

        effectIdToCode[900071] = 221
        effectIdToCode[900075] = 230

        secondaryEffectIdToCode[900018] = 114
        secondaryEffectIdToCode[90015] = 115
        secondaryEffectIdToCode[90017] = 116
        secondaryEffectIdToCode[90016] = 117

        //特效的工程id
        indexToEffectId[210] = 90034
        indexToEffectId[211] = 90026
        indexToEffectId[212] = 90027
        indexToEffectId[213] = 90028
        indexToEffectId[214] = 90029
        indexToEffectId[215] = 90030
        indexToEffectId[216] = 90031
        indexToEffectId[217] = 90032
        indexToEffectId[218] = 90033

        //道具的工程id
        propIndexToId[300] = 900066
        propIndexToId[301] = 900067
        propIndexToId[302] = 900068
        propIndexToId[303] = 900069
        propIndexToId[304] = 900070

        extraIndexToId[240] = 900097
        extraIndexToId[241] = 900092

        // Reverse tables are built from the finished forward tables. If two keys shared a value,
        // the later-inserted key would win in the reverse map. extraIndexToId gets no reverse map,
        // so lookups by id scan its values instead.
        for (entry in effectIdToCode.entries) {
            codeToEffectId[entry.value] = entry.key
        }
        for (entry in secondaryEffectIdToCode.entries) {
            codeToSecondaryEffectId[entry.value] = entry.key
        }
        for (entry in indexToEffectId.entries) {
            effectIdToIndex[entry.value] = entry.key
        }
        for (entry in propIndexToId.entries) {
            propIdToIndex[entry.value] = entry.key;
        }
    }

    /**
     * Checks primary codes, then secondary codes, then effect indexes, prop indexes and extra
     * indexes, and returns the first hit. A code present in several tables resolves by that order,
     * and an unknown code gives null.
     */
    private fun resolveEffectId(code: Int): Long? {
        if (codeToEffectId.containsKey(code)) {
            return codeToEffectId[code]!!
        } else if (codeToSecondaryEffectId.containsKey(code)) {
            return codeToSecondaryEffectId[code]!!
        } else if (indexToEffectId.containsKey(code)) {
            return indexToEffectId[code]
        } else if (propIndexToId.containsKey(code)) {
            return propIndexToId[code]
        } else if (extraIndexToId.containsKey(code)) {
            return extraIndexToId[code]
        }
        return null
    }

    fun getLastCode(): Int {
        return lastCode
    }

    fun getBaseCode(): Int {
        return baseCode
    }

    fun getDefaultType(): Int {
        return defaultType
    }

    fun getFeatureIdToIndex(): Map<Int, Int> {
        return featureIdToIndex
    }

    fun getEffectIdToCode(): Map<Long, Int> {
        return effectIdToCode
    }

    fun getSecondaryEffectIdToCode(): Map<Long, Int> {
        return secondaryEffectIdToCode
    }

    fun getStartCode(): Int {
        return startCode
    }

    fun getEndCode(): Int {
        return endCode
    }

    fun isValidEffectId(effectId: Long): Boolean {
        return isMappedEffectId(effectId) || isIndexedEffectId(effectId) || propIdToIndex.containsKey(effectId)
    }

    fun isMappedEffectId(effectId: Long): Boolean {
        return effectIdToCode.containsKey(effectId)
                || secondaryEffectIdToCode.containsKey(effectId)
                || extraIndexToId.containsValue(effectId)
    }

    fun isIndexedEffectId(effectId: Long): Boolean {
        return effectIdToIndex.containsKey(effectId)
    }

    fun parseEffectId(resourceIdStr: String, featureIdStr: String): Long? {
        var effectId: Long? = null
        try {
            // With featureIdStr "101" the code resolves to 90002. A non-empty resourceIdStr such
            // as "90005" then replaces it, while an empty one keeps 90002.
            if (featureIdStr != "") {
                val code = featureIdStr.toInt()
                effectId = resolveEffectId(code)
                // Prop and extra codes return at once, so resourceIdStr is ignored: "300" always
                // yields 900066.
                if (propIndexToId.containsKey(code) || extraIndexToId.containsKey(code)) {
                    return effectId
                }
            }
            if (resourceIdStr != "") {
                effectId = resourceIdStr.toLong()
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            SubscribeLogger.e("EffectMappingUtils", "number format exception")
        }
        return effectId
    }

}
