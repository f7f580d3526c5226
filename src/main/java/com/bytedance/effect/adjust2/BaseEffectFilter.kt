/*
 * Base class for effect editors that tracks the current filter path and value, along with a map of
 * per-tag composer parameters. applyEffect records the path, hands the work to applyEffectWithTags
 * and then notifies the listener. putFilterValues and putFilterValue fill filterItems and copy the
 * value for the current path into filterValue. When persistence is on, the path and value are also
 * written to EffectPreferences. Most EffectEditor overrides here only call the interface's own
 * implementation.
 */
package com.bytedance.effect.adjust2

import android.text.TextUtils
import com.bytedance.effect2.CommonEffectConfig
import com.bytedance.effect2.EffectInfo
import com.bytedance.effect2.EffectPreferences
import java.util.concurrent.ConcurrentHashMap

abstract class BaseEffectFilter : EffectEditor {
    /**
     * Gates every write to EffectPreferences in this class; it is off by default.
     */
    private var persistEnabled = false
    @JvmField
    protected var effectUtil: EffectInfo = CommonEffectConfig
    private var filterListener: EffectListener? = null
    @JvmField
    protected val filterItems = ConcurrentHashMap<String, ComposerParam>()
    @JvmField
    protected var lastFilterPath: String = ""
    @JvmField
    protected var filterPath: String = ""
    @JvmField
    protected var filterValue: Float = 0f

    override fun setEffectUtil(effectUtil: EffectInfo) {
        this.effectUtil = effectUtil
    }

    override fun setFilterListener(listener: EffectListener) {
        filterListener = listener
    }

    override fun applyEffect(
        effectType: Int,
        filterPath: String,
        tags: Array<String>?,
        values: FloatArray?,
        defaultValues: FloatArray?
    ) {
        filterPath ?: return
        // Other types leave filterPath and the stored path untouched, so putFilterValue keeps
        // matching the last type 5 path.
        if (effectType == 5) {
            this.filterPath = filterPath
            if (persistEnabled) {
                EffectPreferences.putString("KEY_LAST_FILTER_PATH", filterPath)
            }
        }
        // lastFilterPath moves only for the looks type.
        // onFilterPathChanged fires only when the path differs from the last one.
        if (effectUtil.isLooksType(effectType)) {
            if (lastFilterPath != filterPath) {
                setPath(filterPath ?: "")
            }
            lastFilterPath = filterPath
        }
        // This runs after the path bookkeeping, so lastFilterPath already holds the new path when
        // applyEffectWithTags is called.
        applyEffectWithTags(effectType, filterPath, tags, values, defaultValues)
        // An empty path clears the effect and reports onEffectRemoved; a non-empty one reports
        // onEffectAdded.
        if (TextUtils.isEmpty(filterPath)) {
            filterListener?.onEffectRemoved(effectType)
        } else {
            filterListener?.onEffectAdded(effectType)
        }
    }

    fun setPersistEnabled(enabled: Boolean) {
        persistEnabled = enabled
    }

    fun setFilterValue(value: Float) {
        this.filterValue = value
    }

    /**
     * This override and the similar ones below only forward to EffectEditor's default
     * implementation.
     */
    override fun applyAdjustment(type: Int, value: Int) {
        super.applyAdjustment(type, value)
    }

    override fun onFilterPoint(type: Int, x: Float, y: Float, id: Int) {
        super.onFilterPoint(type, x, y, id)
    }

    override fun applyBeautyEffects(ids: LongArray, values: FloatArray) {
        super.applyBeautyEffects(ids, values)
    }

    override fun onScale(scale: Float, time: Float) {
        super.onScale(scale, time)
    }

    /**
     * Sets the path without persisting it or touching lastFilterPath, unlike applyEffect.
     */
    fun setFilterPath(filterPath: String) {
        this.filterPath = filterPath
    }

    override fun onRotate(rotation: Float, time: Float) {
        super.onRotate(rotation, time)
    }

    override fun onPan(x0: Float, y0: Float, x1: Float, y1: Float, time: Float) {
        super.onPan(x0, y0, x1, y1, time)
    }

    // Keys have the form "path:tag:value"; without matching tags and values only the path is used
    open fun buildFilterKeys(filePath: String, tags: Array<out String>?, values: FloatArray?): Array<String> {
        // Example: path "p" with tags ["a","b"] and values [1.0, 0.5] gives "p:a:1.0" and
        // "p:b:0.5"; a null array or a length mismatch gives just ["p"].
        if (tags == null || values == null || tags.size != values!!.size) {
            return arrayOf(filePath)
        }
        return Array(tags.size) { "" }.apply {
            for (index in 0..lastIndex) {
                this[index] = filePath + ":" + tags!![index] + ":" + values!![index]
            }
        }
    }

    fun isDeformFilter(tag: String): Boolean {
        // Returns true for exactly seven deform tag names; any other tag, including one cased
        // differently, gives false.
        return tag == "Internal_Deform_ZoomMouth" || tag == "Internal_Deform_Chin" || tag == "Internal_Deform_Nose" || tag == "Internal_Deform_CornerEye" || tag == "Internal_Deform_MovNose" || tag == "Internal_Deform_Eye" || tag == "Internal_Deform_Forehead"
    }

    override fun setBeautyEnabled(enabled: Boolean) {
        super.setBeautyEnabled(enabled)
    }

    fun getEffectUtil(): EffectInfo {
        return this.effectUtil
    }

    fun getFilterItems(): ConcurrentHashMap<String, ComposerParam> {
        return this.filterItems
    }

    fun getLastFilterPath(): String {
        return this.lastFilterPath
    }

    override fun reset() {
        super.reset()
    }

    override fun clearEffects() {
        super.clearEffects()
    }

    override fun commitEffects() {
        super.commitEffects()
    }

    override fun applyPoints() {
        super.applyPoints()
    }

    fun putFilterValues(filePath: String, tags: Array<out String>?, values: FloatArray?) {
        // Tags pair with values by index; a null array or a length mismatch stores nothing.
        if (tags != null && values != null && tags.size == values!!.size) {
            for (index in 0..tags.lastIndex) {
                putFilterValue(tags!![index], filePath, values!![index])
            }
        }
    }

    fun putFilterValue(tag: String, filePath: String, value: Float) {
        // Example: path "/f" with tag "x" gives the key "/fx".
        val itemKey = filePath + tag
        var composerParam = this.filterItems[itemKey]
        // An existing entry is updated in place and stored again, so references held elsewhere see
        // the new value.
        composerParam = if (composerParam == null) ComposerParam(
            tag,
            filePath,
            value
        ) else composerParam.apply {
            this.tag = tag
            this.filePath = filePath
            this.value = value
        }
        this.filterItems[itemKey] = composerParam
        // Only the value for the currently selected path becomes filterValue and, with persistence
        // on, the stored last value.
        if (filePath == this.filterPath) {
            this.filterValue = value
            if (this.persistEnabled) {
                EffectPreferences.putFloat("KEY_LAST_FILTER_VALUE", this.filterValue)
            }
        }
    }

    fun getFilterPath(): String {
        return this.filterPath
    }

    fun getFilterValue(): Float {
        return this.filterValue
    }
}
