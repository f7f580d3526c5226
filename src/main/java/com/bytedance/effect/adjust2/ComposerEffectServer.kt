package com.bytedance.effect.adjust2

import com.bytedance.effect2.EffectPreferences
import com.bytedance.util.Logger2
import com.bytedance.util.ResourceManager
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VETouchPointer
import java.util.concurrent.ConcurrentHashMap

/**
 * Adapter that keeps one effect path per slot type and forwards every change to the optional
 * listener; with a null listener, calls that write state still update the local maps.
 */
class ComposerEffectServer(private val listener: ComposerApi?) : BaseEffectFilter() {

    /**
     * Slot type to loaded package path; a missing key means that slot is empty, so setters aimed
     * at it do nothing.
     */
    private var effectPaths: ConcurrentHashMap<Int, String>

    init {
        isPersistEnabled = true
        // Restores the last filter so setFilterPath2 can reapply it; an empty string means none
        // was saved.
        filterPath = EffectPreferences.getString("KEY_LAST_FILTER_PATH", "")
        filterValue = EffectPreferences.getFloat("KEY_LAST_FILTER_VALUE", 0f)
        effectPaths = ConcurrentHashMap()
    }

    private fun reportAllParams() {
        composerParamMap.forEach { (_, value) ->
            listener?.updateComposerNode(value.filePath!!, value.tag, value.value)
        }
    }

    private fun reportUnsetParams() {
        val unset = effectUtil.getExcludedTags()
        composerParamMap.forEach { (_, value) ->
            if (!unset.contains(value.tag)) {
                listener?.updateComposerNode(value.filePath!!, value.tag, effectUtil.getDefaultValue(value.tag))
            }
        }
    }

    private fun currentParamValue(): Float {
        // If the linked slot is empty, the lookup yields null, which string concatenation turns
        // into the text "null", so the key simply misses and the value falls back to 0.
        val key = effectPaths[effectUtil.getLinkedType()] + effectUtil.getLinkedTag()
        return composerParamMap[key]?.value ?: 0F
    }

    override fun setCoefficients(
        a: Double,
        a1: Double,
        a2: Double,
        a3: Double
    ) {
        listener?.setCoefficients(a, a1, a2, a3)
    }

    override fun onFilterPoint(type: Int, v: Float, v1: Float, count: Int) {
        listener?.onFilterPoint(type, v, v1, count)
    }

    override fun setEffectValue(key: Long, value: Float) {
        val path = effectUtil.getEffectTag(key)
        effectPaths[3]?.let {
            listener?.updateComposerNode(it, path, value)
            putFilterValue(path, it, value)
        }
    }

    override fun setArTextCallback(onARTextCallback: VERecorder.OnARTextCallback) {
        listener?.setArTextCallback(onARTextCallback)
    }

    override fun setFlags(value: Boolean, value2: Boolean, value3: Boolean, value4: Boolean) {
        listener?.setFlags(value, value2, value3, value4)
    }

    override fun setWeights(wRbs: DoubleArray, value: Double) {
        listener?.setWeights(wRbs, value)
    }

    override fun handleTouch(touchPointer: VETouchPointer, long: Int): Boolean? {
        return listener?.handleTouch(touchPointer, long)
    }

    override fun setOffsets(a: Double, a2: Double, a3: Double, a4: Double) {
        listener?.setOffsets(a, a2, a3, a4)
    }

    override fun setNodeValue(type: Int, tag: String, value: Float) {
        effectPaths[type]?.let {
            listener?.updateComposerNode(it, tag, value)
            putFilterValue(tag, it, value)
        }
    }

    override fun useComposer(
        type: Int,
        filePath: String,
        tags: Array<String>?,
        values: FloatArray?,
        vec3: FloatArray?
    ) {

        val isSingleton = effectUtil.isSingletonType(type)
        // 需要卸载原来该槽位原有特效
        var oldPath = effectPaths[type]
        if (oldPath != null) {
            effectPaths.remove(type)
        }
        // Captured before oldPath is replaced with "" so later steps can tell a replacement from a
        // first load.
        var oldComposer = oldPath != null
        if (oldPath == null) {
            oldPath = ""
        }
        // 空路径表示卸载该槽位的特效
        if (filePath.isEmpty()) {
            if (isSingleton) {
                listener?.setSingletonEffect("", null, null)
            } else {
                listener?.removeComposerNodes(arrayOf(oldPath), 1)
            }
            return
        }
        // Set before any node is added or replaced in the non-empty path.
        listener?.setComposerMode(1, 0)
        if (filePath.isNotEmpty()) {
            this.effectPaths[type] = filePath
            if (isSingleton) {
                // A singleton slot is cleared first when it already held something, then loaded
                // with the new package.
                if (oldComposer) {
                    listener?.setSingletonEffect("", null, null)
                }
                // 这是单例的
                listener?.setSingletonEffect(filePath, tags, values)
                // Initial values are pushed only when tags and values are both non-empty and the
                // same length; otherwise the package keeps its defaults.
                if (!tags.isNullOrEmpty() && !values.isNullOrEmpty() && tags.size == values.size) {
                    for (i in tags.indices) {
                        listener?.updateComposerNode(filePath, tags[i], values[i])
                    }
                }
            } else {
                val params: Array<String>
                if (effectUtil.isLinkedType(type)) {
                    // A linked type carries over the value stored for the linked tag, so switching
                    // packages keeps the current strength, or 0 if none is stored.
                    params = buildFilterKeys(filePath, arrayOf(effectUtil.getLinkedTag()), floatArrayOf(currentParamValue()))
                } else {
                    params = buildFilterKeys(filePath, tags, values)
                }
                // 非单例
                if (oldComposer) {
                    // Replacing in one call swaps the old node for the new one instead of removing
                    // and appending separately.
                    listener?.replaceComposerNodes(arrayOf(oldPath), params)
                } else {
                    listener?.appendComposerNodes(params, params.size)
                }
            }
            // Records the values for the new path so they can be reported again later.
            putFilterValues(filePath, tags, values)
        }
        Logger2.d(TAG, "useComposer: type = $type, filePath = $filePath, hashCode = ${hashCode()}")
    }

    override fun setTypeValue(type: Long, value: Float) {
        var tempFilterPath: String?
        val isBuiltinFilter = effectUtil.isBuiltinFilter(type)
        val isCustomFilter = effectUtil.isCustomFilter(type)
        when {
            // Builtin takes priority over custom; anything else goes to the default filter slot.
            isBuiltinFilter -> tempFilterPath = effectPaths[effectUtil.getBuiltinFilterType()]
            isCustomFilter -> tempFilterPath = effectPaths[effectUtil.getCustomFilterType()]
            else -> tempFilterPath = effectPaths[effectUtil.getDefaultFilterType()]
        }
        val filterTag = effectUtil.getFilterTag(type)
        tempFilterPath?.let {
            listener?.updateComposerNode(tempFilterPath, filterTag, value)
            putFilterValue(filterTag, tempFilterPath, value)
        }
    }

    override fun removeArTextCallback(onARTextCallback: VERecorder.OnARTextCallback) {
        listener?.removeArTextCallback(onARTextCallback)
    }

    override fun setBlurEnabled(enabled: Boolean, level: Float) {
        if (enabled) {
            listener?.setComposerMode(1, 0)
            val nodes = buildFilterKeys(
                ResourceManager.getInstance().getBlurComposerPath(),
                arrayOf("blurIntensity"),
                floatArrayOf(level)
            )
            listener?.appendComposerNodes(nodes, 1)
        } else {
            listener?.removeComposerNodes(arrayOf(ResourceManager.getInstance().getBlurComposerPath()), 1)
        }
    }

    // 美颜开启状态跟随
    override fun setBeautyEnabled(beautyEnabled: Boolean) {

        // 如果美颜开启
        if (beautyEnabled) {
            // 上报未设置的参数
            reportUnsetParams()
        } else {
            // 否则上报所有参数
            reportAllParams()
        }
    }

    override fun setParamPairs(pairList: List<Pair<String, Float>>) {
        // The same pairs are sent to both the effect slot and the linked slot; each send is
        // skipped if its slot is empty.
        var tempFilePath = effectPaths[effectUtil.getEffectType()]
        tempFilePath?.let {
            for (pair in pairList) {
                listener?.updateComposerNode(it, pair.first, pair.second)
            }
        }

        tempFilePath = effectPaths[effectUtil.getLinkedType()]
        tempFilePath?.let {
            for (pair in pairList) {
                listener?.updateComposerNode(it, pair.first, pair.second)
            }
        }
    }

    override fun setTransform(
        a: Double,
        a2: Double,
        a3: Double,
        a4: Double
    ) {
        listener?.setTransform(a, a2, a3, a4)
    }

    override fun onFaceRect(left: Float, right: Float, top: Float, bottom: Float, float5: Float) {
        listener?.onFaceRect(left, right, top, bottom, float5)
    }

    override fun setAdjustedValue(type: Int, tag: String, value: Float) {
        // 把0.5的偏差放到这里来处理
        var tempValue = value
        // Deform tags get 0.5 added, so an incoming 0 becomes 0.5; the stored value is the shifted
        // one.
        if (type == effectUtil.getDefaultFilterType() && isDeformFilter(tag)) {
            tempValue += 0.5F
        }
        if (type == effectUtil.getCustomFilterType() && effectUtil.isCustomDeformFilter(tag)) {
            tempValue += 0.5F
        }
        effectPaths[type]?.let {
            listener?.updateComposerNode(it, tag, tempValue)
            putFilterValue(tag, it, tempValue)
        }
    }


    override fun setPointValue(key: Long, value: Float) {
        val path = effectPaths[effectUtil.getPointType()]
        val tag = effectUtil.getPointTag(key)
        path?.let {
            listener?.updateComposerNode(path, tag, value)
            putFilterValue(tag, path, value)
        }
    }

    override fun setExtraValue(key: Long, value: Float) {
        val path = effectPaths[effectUtil.getExtraType()]
        val tag = effectUtil.getExtraTag(key)
        path?.let {
            listener?.updateComposerNode(path, tag, value)
            putFilterValue(tag, path, value)
        }
    }


    override fun setEnabled(enabled: Boolean) {
        listener?.setEnabled(enabled)
    }

    // 空路径时重新应用上次的滤镜，否则移除当前滤镜
    override fun setFilterPath2(path: String) {
        // An empty path reapplies the remembered filter in slot 5; a non-empty path removes the
        // remembered filter instead of loading the given one.
        if (path.isEmpty()) {
            if (filterPath.isNotEmpty()) {
                useComposer(5, filterPath, arrayOf(effectUtil.getDefaultTag(5)), floatArrayOf(filterValue))
            }
        } else {
            listener?.removeComposerNodes(arrayOf(filterPath), 1)
        }
    }


    override fun setOffset(v: Float, v2: Float) {
        listener?.setOffset(v, v2)
    }

    override fun onTouchDown(v: Float, v2: Float) {
        listener?.onTouchDown(v, v2)
    }

    override fun setDeviceRotation(quaternion: FloatArray, value: Double) {
        listener?.setDeviceRotation(quaternion, value)
    }

    override fun setBlurIntensity(level: Float) {
        listener?.updateComposerNode(ResourceManager.getInstance().getBlurComposerPath(), "blurIntensity", level)
    }

    override fun onTouchMove(v: Float, v2: Float) {
        listener?.onTouchMove(v, v2)
    }

    override fun updateRotation(v: Float, v2: Float, v3: Float) {
        listener?.updateRotation(v, v2, v3)
    }

    companion object {
        /**
         * Used only as the log tag.
         */
        private const val TAG = "CameraEffectServer"
    }

}
