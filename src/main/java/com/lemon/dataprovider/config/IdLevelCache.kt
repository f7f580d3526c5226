/*
 * Holds per-id levels in an in-memory HashMap and mirrors them to EffectParamManager under one
 * fixed tag. Ids enter the map only through putLevel, and only those ids take part in reset and
 * reload. getIdLevel reads the map, not storage, and falls back to 0.
 */
package com.lemon.dataprovider.config

import com.bytedance.effect.EffectParamManager

/**
 * 按id区分资源的强度, 留存在内存
 * */
object IdLevelCache {

    private const val defaultLevel = 0

    private const val idLevelTag = "Internal_LyingSilkworm"

    val idMap = HashMap<String, Int>()

    var enabled = false

    fun putLevel(id: String, level: Int) {
        idMap[id] = level
    }

    private fun loadIdLevel(id: String): Int {
        return EffectParamManager.queryValue("", id,
                idLevelTag).takeIf { it != Int.MIN_VALUE } ?: defaultLevel
    }

    fun resetIdLevels() {
        // Assigning to an existing key is not a structural change, so the map can be written while
        // its keys are iterated. Storage is set to 0 only for ids that already have a stored
        // value.
        idMap.keys.forEach { key ->
            idMap[key] = defaultLevel
            if (EffectParamManager.queryValue("", key,
                            idLevelTag, false) != Int.MIN_VALUE) {
                saveIdLevel(key, defaultLevel)
            }
        }
    }

    fun clearIdLevelStorage() {
        EffectParamManager.updateStoredValues(idLevelTag,
                0, "")

    }

    fun saveIdLevel(id: String, level: Int) {
        EffectParamManager.putValue(id, idLevelTag, level,
                "")
    }

    fun getDefaultLevel(type: Long): Int {
        return 0
    }

    fun getIdLevel(id: String): Int {
        return idMap[id] ?: defaultLevel
    }

    fun getIdLevelOrDefault(id: String): Int {
        // Returns 200 when storage holds nothing for the id; otherwise it returns the cached
        // value, which can differ from the stored one until reloadIdLevels runs.
        return if (EffectParamManager.queryValue("", id,
                idLevelTag, false) == Int.MIN_VALUE) 200 else getIdLevel(id)
    }

    fun reloadIdLevels(){
        idMap.keys.forEach {
            idMap[it] = loadIdLevel(it)
        }
    }
}
