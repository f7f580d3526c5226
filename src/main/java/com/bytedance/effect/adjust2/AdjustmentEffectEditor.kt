/*
 * Forwards effect edits to a VideoEditor that may be null. Every call on it is null-safe, so with
 * no editor the maps below still change but nothing is sent. Each effect id keeps its applied node
 * path in effectPathMap, and the per-tag methods look up that path by type, call setFilterValue
 * and record the value through the inherited putFilterValue helpers. Adjustment edits build up in
 * editedTypeMap and are sent as one combined parameter to a track filter added at construction and
 * again on reset. commitEffects replays the stored paths and filter items, clearEffects removes
 * the paths, and applyPoints replays the recorded touch points.
 */
package com.bytedance.effect.adjust2

import android.util.SparseArray
import com.bytedance.effect.video.VideoEditor
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VETouchPointer
import com.ss.android.vesdk.filterparam.VEVideoAjustmentFilterParam

class AdjustmentEffectEditor(
    private val composer: VideoEditor?
) : BaseEffectFilter() {
    /**
     * Maps an effect id to the node path applied for it. Iteration follows insertion order.
     * applyEffectWithTags removes an entry before storing it again, so a re-applied id moves to
     * the end, and this order is the node order used in commitEffects and clearEffects.
     */
    private var effectPathMap: LinkedHashMap<Int, String> = LinkedHashMap()
    /**
     * Touch points recorded by addPoint and replayed by applyPoints; the list is emptied whenever
     * a looks path is applied.
     */
    private var pointPairs = ArrayList<Pair<Float, Float>>()
    /**
     * Keyed by the type passed to applyAdjustment. A repeated type replaces its entry but keeps
     * its original position.
     */
    private var editedTypeMap: LinkedHashMap<Int, VEVideoAjustmentFilterParam> = LinkedHashMap()
    private var intensityMap: SparseArray<Float> = SparseArray()
    /**
     * Holds the makeup-tag value of the last looks effect and is used as the male makeup
     * intensity. It starts at 0, so male makeup applied before any looks effect gets 0.
     */
    private var currentIntensity = 0f
    /**
     * Holds the id returned by addTrackFilter, or -1 when there is no composer.
     */
    private var trackFilterId = 0

    init {
        init()
    }

    private fun init() {
        val param = VEVideoAjustmentFilterParam()
        trackFilterId = composer?.addTrackFilter(0, 0, param) ?: -1
    }

    /**
     * Only the emptiness of path is checked. An empty path re-applies the inherited filterPath
     * node with filterValue, if filterPath is set; a non-empty path removes the filterPath node.
     */
    override fun setPath(path: String) {
        if (path.isEmpty()) {
            if (filterPath.isNotEmpty()) {
                composer?.setComposerNodes(arrayOf(filterPath))
                composer?.setFilterValue(filterPath, effectUtil.getTypeTag(5), filterValue)
            }
        } else {
            composer?.removeComposerNodes(arrayOf(filterPath))
        }
    }

    override fun applyEffectWithTags(
        id: Int,
        path: String,
        tags: Array<String>?,
        values: FloatArray?,
        defaultValues: FloatArray?
    ) {
        val isLooks = effectUtil.isLooksType(id)
        composer?.setComposerMode(1, 0)
        // The old entry is always dropped from the map. It is only cleared in the composer when it
        // differs from the new path, so re-applying the same path keeps the node and sets its
        // values again.
        effectPathMap[id]?.let {
            effectPathMap.remove(id)
            if (it != path) {
                if (isLooks) composer?.setFilterValues("", null, null) else {
                    composer?.removeComposerNodes(
                        arrayOf(it)
                    )
                }
            }
        }
        // An empty path stores nothing, so it works as a removal: the id is left with no entry and
        // its old node or looks filter is cleared.
        if (path.isNotEmpty()) {
            if (isLooks) {
                composer?.setFilterValues(path, tags, values)
                if (isLooks) {
                    updateDefaultIntensity(tags, values)
                    pointPairs.clear()
                }
            } else {
                composer?.setComposerNodes(arrayOf(path))
                // Male makeup ignores tags and values and uses currentIntensity.
                if (effectUtil.isMaleMakeupType(id)) {
                    val makeupTag = effectUtil.makeupTag
                    composer?.setFilterValue(path, makeupTag, currentIntensity)
                    putFilterValue(makeupTag, path, currentIntensity)
                } else if (!(tags == null || values == null) && tags.size == values.size) {
                    val count = tags.size
                    for (it in 0 until count) {
                        composer?.setFilterValue(path, tags[it], values[it])
                        putFilterValues(path, tags, values)
                    }
                }
            }
            effectPathMap[id] = path
        }
    }

    /**
     * A null key makes this a no-op, so callers pass effectPathMap lookups straight in.
     */
    private fun applyEffectParam(id: Int, key: String?, tag: String, value: Float) {
        val path = key
        if (path != null) {
            composer?.setFilterValue(path, tag, value)
            putFilterValue(tag, path, value)
            // The beautyType id is the one id whose value is never stored in intensityMap.
            if (id != effectUtil.beautyType) {
                intensityMap.put(id, value)
            }
        }
    }

    /**
     * Nothing is applied unless all three arrays have the same length; entry i sets tags[i] to
     * values[i] on paths[i].
     */
    private fun applyEffectParams(paths: Array<String>, tags: Array<String>, values: FloatArray) {
        if (paths.size == tags.size && paths.size == values.size) {
            val count = tags.size
            for (it in 0 until count) {
                composer?.setFilterValue(paths[it], tags[it], values[it])
                putFilterValue(tags[it], paths[it], values[it])
            }
        }
    }

    override fun applyPairs(pairs: List<Pair<String, Float>>) {
        val path = effectPathMap[effectUtil.looksType]
        val maleMakeupPath = effectPathMap[effectUtil.maleMakeupType]

        // Example: with 3 pairs and a male makeup path, size is 6. Indices 0–2 go to path and 3–5
        // go to maleMakeupPath, and tags and values repeat through the modulo. Empty pairs give
        // size 0, so the loop never runs.
        val size = if (maleMakeupPath != null) pairs.size * 2 else pairs.size
        // Without a looks path nothing is applied, even when a male makeup path exists. The ""
        // fallback is never used, because indices past pairs.size exist only when maleMakeupPath
        // is non-null.
        if (path != null) {
            val dmyPaths: Array<String> = Array(size) { "" }
            val dmyTags = Array(size) { "" }
            val dmyValues = FloatArray(size)
            for (index in 0 until size) {
                dmyTags[index] = pairs[index % pairs.size].first
                dmyValues[index] = pairs[index % pairs.size].second
                dmyPaths[index] = if (index < pairs.size) path else maleMakeupPath ?: ""
            }
            applyEffectParams(dmyPaths, dmyTags, dmyValues)
        }
    }

    /**
     * Null or unequal arrays, or a tag list without the makeup tag, leave currentIntensity
     * unchanged; if the makeup tag appears twice, the later value wins.
     */
    fun updateDefaultIntensity(tags: Array<String>?, values: FloatArray?) {
        if (tags == null || values == null || tags.size != values.size) {
            return
        }
        val tagCount = tags.size
        for (it in 0 until tagCount) {
            if (tags[it] == effectUtil.makeupTag) {
                currentIntensity = values[it]
            }
        }
    }

    /**
     * Adds 0.5 for a deform tag of beautyType or a slim-hip tag of bodyType, so 0.2 becomes 0.7.
     * Unlike applyBeautyEffect, the value is not divided by 100.
     */
    override fun applyWithHalfBonus(type: Int, tag: String, value: Float) {
        val isDeform = type == effectUtil.beautyType && isDeformFilter(tag)
        val v = if (isDeform) value + 0.5f else value
        val isSlimHip = type == effectUtil.bodyType && effectUtil.isSlimHipTag(tag)
        val v2 = if (isSlimHip) v + 0.5f else v
        applyEffectParam(type, effectPathMap[type], tag, v2)
    }

    override fun applyBeautyEffects(ids: LongArray, values: FloatArray) {
        // Tags are built from the ids, so ids and values should have the same length.
        // Nothing is applied when beautyType has no path.
        val pathKey = effectPathMap[effectUtil.beautyType]
        val dmyTags = Array(ids.size) { "" }
        for (index in ids.indices) {
            dmyTags[index] = effectUtil.getBeautyTag(ids[index])
        }
        if (pathKey != null) {
            applyEffectGroup(pathKey, dmyTags, values)
        }
    }

    /**
     * putFilterValues runs before the length check, while setFilterValue is sent only when tags
     * and values have equal length.
     */
    private fun applyEffectGroup(key: String, tags: Array<String>, values: FloatArray) {
        putFilterValues(key, tags, values)
        if (tags.size == values.size) {
            val count = tags.size
            for (it in 0 until count) {
                composer?.setFilterValue(key, tags[it], values[it])
            }
        }
    }

    override fun applyNoseEffect(id: Long, value: Float) {
        val key = effectPathMap[effectUtil.noseType]
        val tag = effectUtil.getNoseTag(id)
        if (key != null) {
            // Input is on a 0–100 scale: 50 is passed on as 0.5. The Long id is truncated to Int
            // for applyEffectParam.
            applyEffectParam(id.toInt(), key, tag, value / 100f)
        }
    }

    /**
     * Uses the same 0–100 scale as applyNoseEffect, so 80 is sent as 0.8.
     */
    override fun applyFaceDetailEffect(id: Long, value: Float) {
        val key = effectPathMap[effectUtil.faceDetailType]
        val tag = effectUtil.getFaceDetailTag(id)
        if (key != null) {
            applyEffectParam(id.toInt(), key, tag, value / 100f)
        }
    }

    /**
     * 25 is sent as 0.25. The tag always comes from getBeautyTag, whichever of the three paths is
     * chosen.
     */
    override fun applyBeautyEffect(id: Long, value: Float) {
        val v = value / 100f
        val isBeautyTailEffect = effectUtil.isBeautyTailEffect(id)
        val isBodyEffect = effectUtil.isSilentAt(id)
        applyEffectParam(
            id.toInt(), when {
                // The beauty tail check takes precedence over the body check when both hold. A null
                // path makes applyEffectParam do nothing.
                isBeautyTailEffect -> effectPathMap[effectUtil.beautyTailType]
                isBodyEffect -> effectPathMap[effectUtil.bodyType]
                else -> effectPathMap[effectUtil.beautyType]
            }, effectUtil.getBeautyTag(id), v
        )
    }

    /**
     * Uses the path stored under key 3 and passes the value unscaled. Unlike applyEffectParam, it
     * does not write intensityMap.
     */
    override fun setSmoothIntensity(id: Long, value: Float) {
        val tag = effectUtil.getSmoothTag(id)
        val path = effectPathMap[3]
        if (path != null) {
            composer?.setFilterValue(path, tag, value)
            putFilterValue(tag, path, value)
        }
    }

    /**
     * getScaleRatio turns the slider value into this type's intensity. Example: editing A, then B,
     * then A again sends arrays ordered [A, B] that carry A's latest intensity.
     */
    override fun applyAdjustment(type: Int, value: Int) {
        val item = VEVideoAjustmentFilterParam()
        val pair = effectUtil.getAdjustmentNameAndType(type)
        val scale = effectUtil.getScaleRatio(type, value)
        item.ajustmentName = arrayOf(pair.first)
        item.ajustmentType = intArrayOf(pair.second)
        item.ajustmentIntensity = floatArrayOf(scale)
        editedTypeMap[type] = item
        // The track filter is rebuilt from every adjustment edited so far
        val itemTypes = ArrayList<Int>()
        val itemNames = ArrayList<String>()
        val intensities = ArrayList<Float>()
        // Each stored item was built with one-element arrays, so index 0 reads its only entry.
        editedTypeMap.values.forEach { itemType ->
            itemTypes.add(itemType.ajustmentType[0])
            itemNames.add(itemType.ajustmentName[0])
            intensities.add(itemType.ajustmentIntensity[0])
        }
        val param = VEVideoAjustmentFilterParam()
        param.ajustmentType = itemTypes.toIntArray()
        param.ajustmentName = itemNames.toTypedArray<String>()
        param.ajustmentIntensity = intensities.toFloatArray()
        composer?.updateTrackClipFilter(-1, trackFilterId, param)
    }

    /**
     * super.clearEffects always runs. The rest returns early when no path is registered, and in
     * that case editedTypeMap is kept as well.
     */
    override fun clearEffects() {
        super.clearEffects()
        if (effectPathMap.isEmpty()) return
        composer?.setComposerMode(1, 0)
        val values = effectPathMap.values
        composer?.removeComposerNodes(values.toTypedArray())
        effectPathMap.clear()
        editedTypeMap.clear()
    }

    /**
     * A path equal to lastFilterPath is sent through setFilterValues with null tags and values
     * instead of as a node. The other paths are set as nodes in map order, and then every
     * filterItems value is sent again. Neither map is cleared here.
     */
    override fun commitEffects() {
        super.commitEffects()
        composer?.setComposerMode(1, 0)
        val values = effectPathMap.values
        val list = ArrayList<String>()
        for (it in values) {
            if (it == lastFilterPath) {
                composer?.setFilterValues(lastFilterPath, null, null)
            }
            if (it != lastFilterPath) list.add(it)
        }
        composer?.setComposerNodes(list.toTypedArray())
        for (entry in filterItems) {
            val item = entry.value
            composer?.setFilterValue(item.filePath, item.tag, item.value)
        }
    }

    override fun applyPoints() {
        for (pair in pointPairs) {
            composer?.processTouchEvent(pair.first, pair.second)
        }
    }

    /**
     * The point is sent at once and also kept for replay; applyPoints resends all kept points in
     * the order they were added.
     */
    override fun addPoint(x: Float, y: Float) {
        composer?.processTouchEvent(x, y)
        pointPairs.add(Pair(x, y))
    }

    override fun setMaleMakeupState(enabled: Boolean) {
        composer?.setAudioMuted(enabled)
    }

    override fun reset() {
        super.reset()
        // Adds a fresh track filter and overwrites trackFilterId. Later applyAdjustment calls target
        // the new one.
        init()
    }

    /**
     * This editor accepts sensor, pose, tilt and blur input and ignores it.
     */
    override fun setAccelerometer(accX: Double, accY: Double, accZ: Double, timestamp: Double) {

    }

    override fun updateRotation(yaw: Float, pitch: Float, roll: Float) {

    }

    override fun setTilt(degree: Float) {

    }

    override fun setDeviceRotation(quaternion: FloatArray, timestamp: Double) {

    }

    override fun setGyroscope(gyrX: Double, gyrY: Double, gyrZ: Double, timestamp: Double) {

    }

    override fun setBlurEnabled(enabled: Boolean, intensity: Float) {

    }

    override fun setGravity(graX: Double, graY: Double, graZ: Double, timestamp: Double) {

    }

    override fun onPoseUpdate(wRbs: DoubleArray, timestamp: Double) {

    }

    override fun setSensorAvailability(
        isGyroOrRotationAvailable: Boolean,
        isGravityAvailable: Boolean,
        isMagnetometerAvailable: Boolean,
        isCoreMotionAvailable: Boolean
    ) {

    }

    /**
     * The id selects the path and also keys intensityMap; the value is passed unscaled.
     */
    override fun setTaggedIntensity(id: Int, tag: String, value: Float) {
        applyEffectParam(id, effectPathMap[id], tag, value)
    }

    /**
     * Returns null when there is no composer.
     */
    override fun onTouch(pointer: VETouchPointer, pointerCount: Int): Boolean? = composer?.onTouch(pointer, pointerCount)

    /**
     * This editor never calls the callback of either text request.
     */
    override fun requestTextParagraphContent(listener: VERecorder.OnARTextCallback) {

    }

    override fun requestTextLimitCount(callback: VERecorder.OnARTextCallback) {

    }
}
