/*
 * Keeps effect adjustment values in an in-memory cache keyed by scene, resource id and tag, and
 * persists them through AdjustDatabase. updateValue writes the cache, notifies listeners and then
 * saves to the database, while putValue does the same without saving. queryValue reads the cache
 * first and falls back to the database. init initializes AdjustDatabase with the context.
 */
package com.bytedance.effect

import android.content.Context
import com.bytedance.effect.adjust.AdjustDatabase
import com.bytedance.effect.data.EffectAdjustData

object EffectParamManager {

    /**
     * Because this is a set, adding the same listener twice keeps one entry, and one
     * removeListener call drops it.
     */
    private val listeners = mutableSetOf<EffectListener>()
    private val valueCache = HashMap<String, Int>()

    fun init(context: Context) {
        AdjustDatabase.init(context)
    }

    fun applyAdjustDataList(dataList: List<EffectAdjustData>) {
        dataList.forEach { data ->
            applyAdjustData(data)
        }
    }

    fun applyAdjustData(dataAdjust: EffectAdjustData) {
        updateValue(
            dataAdjust.resourceId,
            dataAdjust.tag,
            dataAdjust.value,
            dataAdjust.scene,
            dataAdjust.detailType
        )
    }

    fun addListener(listener: EffectListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: EffectListener) {
        listeners.remove(listener)
    }

    fun updateValue(resourceId: String, tag: String, value: Int, scene: String, detailType: Int = 0) {
        storeValue(resourceId, tag, value, scene)
        notifyListeners(scene, resourceId, tag, value, detailType)
        AdjustDatabase.saveLevel(scene, resourceId, tag, value)
    }

    fun putValue(resourceId: String, tag: String, value: Int, scene: String, detailType: Int = 0) {
        storeValue(resourceId, tag, value, scene)
        notifyListeners(scene, resourceId, tag, value, detailType)
    }

    /**
     * Changes only the database and not the cache, so a cached value for the same key still wins
     * in queryValue.
     */
    fun updateStoredValues(tag: String, value: Int, scene: String) {
        AdjustDatabase.updateLevel(scene, tag, value)
    }

    /**
     * On a cache miss with isValueDefault true, returns Int.MIN_VALUE so callers can tell an unset
     * value apart, and the database is not read.
     */
    fun queryValue(scene: String, resourceId: String, tag: String, isValueDefault: Boolean = false): Int {
        return findValue(resourceId, tag, scene)
            ?: if (isValueDefault) {
                Int.MIN_VALUE
            } else {
                AdjustDatabase.queryLevel(scene, resourceId, tag)
            }
    }

    private fun storeValue(resourceId: String, tag: String, value: Int, scene: String) {
        valueCache[buildKey(resourceId, tag, scene)] = value
    }

    /**
     * scene is used only by the cache key; listeners get the resource id, detail type, tag and
     * value.
     */
    private fun notifyListeners(scene: String, resourceId: String, tag: String, value: Int, detailType: Int) {
        listeners.forEach { it.onEffectChanged(resourceId, detailType, tag, value) }
    }

    private fun findValue(resourceId: String, tag: String, scene: String): Int? {
        return valueCache[buildKey(resourceId, tag, scene)]
    }

    /**
     * For example, scene "s", resource "r" and tag "t" give the key "s_r_t".
     */
    private fun buildKey(resourceId: String, tag: String, scene: String): String {
        return "${scene}_${resourceId}_${tag}"
    }

}
