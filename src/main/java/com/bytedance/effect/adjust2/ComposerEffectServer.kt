/*
 * Routes camera effect requests to a nullable ComposerApi listener and keeps a per-slot record of
 * which effect file is loaded. Sensor, touch and gesture calls are passed straight through. Effect
 * calls first look up the file path for a slot type in effectPaths, then forward the tag value and
 * record it with putFilterValue. setBeautyEnabled later reads those records back through
 * filterItems. applyEffectWithTags is what fills and replaces slots, so the intensity setters do
 * nothing for a slot until it has been applied.
 */
package com.bytedance.effect.adjust2

import com.bytedance.effect2.EffectPreferences
import com.bytedance.util.Logger
import com.bytedance.util.ResourceManager
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VETouchPointer
import java.util.concurrent.ConcurrentHashMap

/**
 * When listener is null, every forwarded call is skipped, but effectPaths and the stored values
 * are still updated.
 */
class ComposerEffectServer(private val listener: ComposerApi?) : BaseEffectFilter() {

    /**
     * Maps a slot type to the effect file currently loaded in it; a type with no entry has nothing
     * loaded.
     */
    private var effectPaths: ConcurrentHashMap<Int, String>

    init {
        setPersistEnabled(true)
        // Restores the last filter so setPath can reapply it; an empty string means none
        // was saved.
        filterPath = EffectPreferences.getString("KEY_LAST_FILTER_PATH", "")
        // With no saved value, the restored filter intensity is 0.
        filterValue = EffectPreferences.getFloat("KEY_LAST_FILTER_VALUE", 0f)
        effectPaths = ConcurrentHashMap()
    }

    /**
     * Resends every recorded value; the !! throws if any recorded item has a null filePath.
     */
    private fun reportAllParams() {
        filterItems.forEach { (_, value) ->
            listener?.setFilterValue(value.filePath!!, value.tag, value.value)
        }
    }

    /**
     * Only items whose tag is absent from effectUtil.filterTags are sent, and they get
     * effectUtil's default for the tag rather than their recorded value.
     */
    private fun reportUnsetParams() {
        val unset = effectUtil.filterTags
        filterItems.forEach { (_, value) ->
            if (!unset.contains(value.tag)) {
                listener?.setFilterValue(value.filePath!!, value.tag, effectUtil.getDefaultValue(value.tag))
            }
        }
    }

    private fun currentParamValue(): Float {
        // If the male makeup slot is empty, the nullable plus yields the text "null" followed by
        // makeupTag, which normally matches no item, so the result is 0.
        val key = effectPaths[effectUtil.maleMakeupType] + effectUtil.makeupTag
        return filterItems[key]?.value ?: 0F
    }

    override fun setGravity(
        graX: Double,
        graY: Double,
        graZ: Double,
        timestamp: Double
    ) {
        listener?.setGravity(graX, graY, graZ, timestamp)
    }

    override fun onFilterPoint(type: Int, x: Float, y: Float, id: Int) {
        listener?.onFilterPoint(type, x, y, id)
    }

    override fun setSmoothIntensity(id: Long, value: Float) {
        // The slot key 3 is fixed here; if nothing is loaded in it, the call is dropped and no
        // value is recorded.
        val tag = effectUtil.getSmoothTag(id)
        effectPaths[3]?.let {
            listener?.setFilterValue(it, tag, value)
            putFilterValue(tag, it, value)
        }
    }

    override fun requestTextLimitCount(onARTextCallback: VERecorder.OnARTextCallback) {
        listener?.requestTextLimitCount(onARTextCallback)
    }

    override fun setSensorAvailability(isGyroOrRotationAvailable: Boolean, isGravityAvailable: Boolean, isMagnetometerAvailable: Boolean, isCoreMotionAvailable: Boolean) {
        listener?.setSensorAvailability(isGyroOrRotationAvailable, isGravityAvailable, isMagnetometerAvailable, isCoreMotionAvailable)
    }

    override fun onPoseUpdate(wRbs: DoubleArray, timestamp: Double) {
        listener?.setOrientation(wRbs, timestamp)
    }

    override fun onTouch(touchPointer: VETouchPointer, pointerCount: Int): Boolean? {
        return listener?.handleTouch(touchPointer, pointerCount)
    }

    override fun setGyroscope(gyrX: Double, gyrY: Double, gyrZ: Double, timestamp: Double) {
        listener?.setGyroscope(gyrX, gyrY, gyrZ, timestamp)
    }

    override fun setTaggedIntensity(type: Int, tag: String, value: Float) {
        // The value is recorded after being forwarded so reportAllParams can send it again later.
        effectPaths[type]?.let {
            listener?.setFilterValue(it, tag, value)
            putFilterValue(tag, it, value)
        }
    }

    override fun applyEffectWithTags(
        type: Int,
        filePath: String,
        tags: Array<String>?,
        values: FloatArray?,
        defaultValues: FloatArray?
    ) {

        val isSingleton = effectUtil.isLooksType(type)
        // 需要卸载原来该槽位原有特效
        var oldPath = effectPaths[type]
        // The slot entry is removed first, so an unload via an empty filePath leaves the slot
        // empty.
        if (oldPath != null) {
            effectPaths.remove(type)
        }
        // oldComposer decides later whether to replace the old nodes or append new ones.
        var oldComposer = oldPath != null
        if (oldPath == null) {
            oldPath = ""
        }
        // 空路径表示卸载该槽位的特效
        if (filePath.isEmpty()) {
            if (isSingleton) {
                listener?.setFilterValues("", null, null)
            } else {
                // With no previous effect, this asks to remove a single empty path.
                listener?.removeComposerNodes(arrayOf(oldPath), 1)
            }
            return
        }
        // This runs only for a non-empty filePath, because the empty case has already returned.
        listener?.setComposerMode(1, 0)
        if (filePath.isNotEmpty()) {
            this.effectPaths[type] = filePath
            if (isSingleton) {
                if (oldComposer) {
                    // Clears the previous singleton effect before the new one is set.
                    listener?.setFilterValues("", null, null)
                }
                // 这是单例的
                listener?.setFilterValues(filePath, tags, values)
                // Per-tag values are sent only when both arrays are non-empty and the same length;
                // for example, 2 tags with 3 values get only the bulk call above.
                if (!tags.isNullOrEmpty() && values != null && values.isNotEmpty() && tags.size == values.size) {
                    for (i in tags.indices) {
                        listener?.setFilterValue(filePath, tags[i], values[i])
                    }
                }
            } else {
                val params: Array<String>
                if (effectUtil.isMaleMakeupType(type)) {
                    // effectPaths[type] already holds the new filePath, so currentParamValue looks
                    // up filePath plus makeupTag and yields the value recorded earlier for this
                    // file, or 0.
                    params = buildFilterKeys(filePath, arrayOf(effectUtil.makeupTag), floatArrayOf(currentParamValue()))
                } else {
                    params = buildFilterKeys(filePath, tags, values)
                }
                // 非单例
                if (oldComposer) {
                    // Replaces the old path's nodes with the new parameters instead of appending
                    // alongside them.
                    listener?.applyComposerNodes(arrayOf(oldPath), params)
                } else {
                    listener?.appendComposerNodes(params, params.size)
                }
            }
            // The caller's tags and values are recorded even for male makeup, where the node was
            // built from the makeup tag instead.
            putFilterValues(filePath, tags, values)
        }
        Logger.d(TAG, "useComposer: type = $type, filePath = $filePath, hashCode = ${hashCode()}")
    }

    override fun applyBeautyEffect(id: Long, value: Float) {
        var tempFilterPath: String?
        val isBeautyTailEffect = effectUtil.isBeautyTailEffect(id)
        val isBodyEffect = effectUtil.isSilentAt(id)
        // If no effect is loaded for the chosen slot, nothing is sent or recorded.
        when {
            // Beauty tail effects take priority over body effects; anything else goes to the beauty slot.
            isBeautyTailEffect -> tempFilterPath = effectPaths[effectUtil.beautyTailType]
            isBodyEffect -> tempFilterPath = effectPaths[effectUtil.bodyType]
            else -> tempFilterPath = effectPaths[effectUtil.beautyType]
        }
        val filterTag = effectUtil.getBeautyTag(id)
        tempFilterPath?.let {
            listener?.setFilterValue(tempFilterPath, filterTag, value)
            putFilterValue(filterTag, tempFilterPath, value)
        }
    }

    override fun requestTextParagraphContent(onARTextCallback: VERecorder.OnARTextCallback) {
        listener?.requestTextParagraphContent(onARTextCallback)
    }

    override fun setBlurEnabled(enabled: Boolean, level: Float) {
        if (enabled) {
            listener?.setComposerMode(1, 0)
            // Enabling appends the blur node with its intensity, and disabling removes it by the
            // same path, so repeated enables each append again.
            val nodes = buildFilterKeys(
                ResourceManager.getPathCallback().getBackgroundBlurPath(),
                arrayOf("blurIntensity"),
                floatArrayOf(level)
            )
            listener?.appendComposerNodes(nodes, 1)
        } else {
            listener?.removeComposerNodes(arrayOf(ResourceManager.getPathCallback().getBackgroundBlurPath()), 1)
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

    override fun applyPairs(pairList: List<Pair<String, Float>>) {
        // The same pairs go to both the looks slot and the male makeup slot when loaded; unlike
        // the other setters, they are not recorded.
        var tempFilePath = effectPaths[effectUtil.looksType]
        tempFilePath?.let {
            for (pair in pairList) {
                listener?.setFilterValue(it, pair.first, pair.second)
            }
        }

        tempFilePath = effectPaths[effectUtil.maleMakeupType]
        tempFilePath?.let {
            for (pair in pairList) {
                listener?.setFilterValue(it, pair.first, pair.second)
            }
        }
    }

    override fun setAccelerometer(
        accX: Double,
        accY: Double,
        accZ: Double,
        timestamp: Double
    ) {
        listener?.setAccelerometer(accX, accY, accZ, timestamp)
    }

    override fun onPan(x0: Float, y0: Float, x1: Float, y1: Float, time: Float) {
        listener?.onPan(x0, y0, x1, y1, time)
    }

    override fun applyWithHalfBonus(type: Int, tag: String, value: Float) {
        // 把0.5的偏差放到这里来处理
        var tempValue = value
        // Adds 0.5 only for deform tags on the beauty slot or slim-hip tags on the body slot; for
        // example, 0.2 becomes 0.7 and 0.7 is also what gets recorded.
        if (type == effectUtil.beautyType && isDeformFilter(tag)) {
            tempValue += 0.5F
        }
        if (type == effectUtil.bodyType && effectUtil.isSlimHipTag(tag)) {
            tempValue += 0.5F
        }
        // The offset value, not the caller's value, is forwarded and stored.
        effectPaths[type]?.let {
            listener?.setFilterValue(it, tag, tempValue)
            putFilterValue(tag, it, tempValue)
        }
    }


    override fun applyNoseEffect(id: Long, value: Float) {
        // This follows the same look-up, forward and record pattern as the face detail setter
        // below.
        val path = effectPaths[effectUtil.noseType]
        val tag = effectUtil.getNoseTag(id)
        path?.let {
            listener?.setFilterValue(path, tag, value)
            putFilterValue(tag, path, value)
        }
    }

    override fun applyFaceDetailEffect(id: Long, value: Float) {
        val path = effectPaths[effectUtil.faceDetailType]
        val tag = effectUtil.getFaceDetailTag(id)
        path?.let {
            listener?.setFilterValue(path, tag, value)
            putFilterValue(tag, path, value)
        }
    }


    override fun setMaleMakeupState(enabled: Boolean) {
        listener?.setMaleMakeupState(enabled)
    }

    // 空路径时重新应用上次的滤镜，否则移除当前滤镜
    override fun setPath(path: String) {
        // An empty path reapplies the restored filter into slot 5 with its type tag and saved
        // value, but only if a filter path was saved.
        if (path.isEmpty()) {
            if (filterPath.isNotEmpty()) {
                applyEffectWithTags(5, filterPath, arrayOf(effectUtil.getTypeTag(5)), floatArrayOf(filterValue), null)
            }
        } else {
            // A non-empty path removes the nodes for the stored filterPath; the passed path is not
            // otherwise used.
            listener?.removeComposerNodes(arrayOf(filterPath), 1)
        }
    }


    override fun addPoint(x: Float, y: Float) {
        listener?.processTouchEvent(x, y)
    }

    override fun onRotate(rotation: Float, time: Float) {
        listener?.onRotate(rotation, time)
    }

    override fun setDeviceRotation(quaternion: FloatArray, timestamp: Double) {
        listener?.setDeviceRotation(quaternion, timestamp)
    }

    override fun setTilt(level: Float) {
        // This updates blurIntensity on the blur node without appending it, so it has an effect
        // only while blur is enabled.
        listener?.setFilterValue(ResourceManager.getPathCallback().getBackgroundBlurPath(), "blurIntensity", level)
    }

    override fun onScale(scale: Float, time: Float) {
        listener?.onScale(scale, time)
    }

    override fun updateRotation(yaw: Float, pitch: Float, roll: Float) {
        listener?.updateRotation(yaw, pitch, roll)
    }

    companion object {
        /**
         * The tag string for the Logger.d call in applyEffectWithTags.
         */
        private const val TAG = "CameraEffectServer"
    }

}
