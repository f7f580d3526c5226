package com.draletro.beauty.albumimport

import com.bytedance.effect.data.EffectParam
import com.bytedance.effect2.CommonEffectConfig
import com.draletro.beauty.blur.EffectDataSource
import com.lm.components.log.Logger2

/**
 * 用于获取效果接口所需要的参数
 */
class EffectParamsProvider : EffectProvider {

    /**
     * Converts stored 0–100 strengths into 0–1 floats and builds the effect parameter lists for
     * each effect type.
     */
    private val TAG = "EffectParamsProvider"

    /**
     * Both of these must be set through init() before obtainEffects is called, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var galleryEffectStrength: EffectStrengthMap
    lateinit var currentFaceAdjustItemData: FaceAdjustItemData

    companion object {
        fun getFaceAdjustValues(currentFaceAdjustItemData: FaceAdjustItemData): FloatArray {
            // Nine slots, each a stored value divided by 100; for example, 50 becomes 0.5.
            val values = FloatArray(9)
            values[0] = currentFaceAdjustItemData.getFaceAdjustValue0() / 100f
            values[1] = currentFaceAdjustItemData.getFaceAdjustValue1() / 100f
            values[2] = currentFaceAdjustItemData.getFaceAdjustValue2() / 100f
            values[3] = currentFaceAdjustItemData.getFaceAdjustValue3() / 100f
            values[4] = currentFaceAdjustItemData.getFaceAdjustValue4() / 100f
            values[5] = currentFaceAdjustItemData.getFaceAdjustValue5() / 100f
            values[6] = currentFaceAdjustItemData.getFaceAdjustValue6() / 100f
            values[7] = currentFaceAdjustItemData.getFaceAdjustValue7() / 100f
            values[8] = currentFaceAdjustItemData.getFaceAdjustValue8() / 100f
            return values
        }

        fun getFaceAdjustValuesById(currentFaceAdjustItemData: FaceAdjustItemData, effectInfo: Long): FloatArray {
            // Slot 0 depends on effectInfo; slots 1–21 are fixed getters. Each value is divided by
            // 100.
            val values = FloatArray(22)
            values[0] = currentFaceAdjustItemData.getDetailValue(effectInfo) / 100f
            values[1] = currentFaceAdjustItemData.getDetailValue1() / 100f
            values[2] = currentFaceAdjustItemData.getDetailValue2() / 100f
            values[3] = currentFaceAdjustItemData.getDetailValue3() / 100f
            values[4] = currentFaceAdjustItemData.getDetailValue4() / 100f
            values[5] = currentFaceAdjustItemData.getDetailValue5() / 100f
            values[6] = currentFaceAdjustItemData.getDetailValue6() / 100f
            values[7] = currentFaceAdjustItemData.getDetailValue7() / 100f
            values[8] = currentFaceAdjustItemData.getDetailValue8() / 100f
            values[9] = currentFaceAdjustItemData.getDetailValue9() / 100f
            values[10] = currentFaceAdjustItemData.getDetailValue10() / 100f
            values[11] = currentFaceAdjustItemData.getDetailValue11() / 100f
            values[12] = currentFaceAdjustItemData.getDetailValue12() / 100f
            values[13] = currentFaceAdjustItemData.getDetailValue13() / 100f
            values[14] = currentFaceAdjustItemData.getDetailValue14() / 100f
            values[15] = currentFaceAdjustItemData.getDetailValue15() / 100f
            values[16] = currentFaceAdjustItemData.getDetailValue16() / 100f
            values[17] = currentFaceAdjustItemData.getDetailValue17() / 100f
            values[18] = currentFaceAdjustItemData.getDetailValue18() / 100f
            values[19] = currentFaceAdjustItemData.getDetailValue19() / 100f
            values[20] = currentFaceAdjustItemData.getDetailValue20() / 100f
            values[21] = currentFaceAdjustItemData.getDetailValue21() / 100f
            return values
        }
    }

    private fun getMakeupStrengths(): FloatArray {
        val values = FloatArray(2)
        // Keys are the ids as strings, and the fallback is 65, which gives 0.65.
        values[0] = (galleryEffectStrength.get(900097.toString(), 65) / 100f).toFloat()
        values[1] = (galleryEffectStrength.get(900092.toString(), 65) / 100f).toFloat()
        return values
    }

    private fun getBeautyStrengths(): FloatArray {
        val values = FloatArray(5)
        var idx = 0
        // Five keys from 900066 to 900070, each falling back to 60, which gives 0.6. The order
        // must match getBeautyNames().
        values[idx++] = (galleryEffectStrength.get(900066.toString(), 60) / 100f).toFloat()
        values[idx++] = (galleryEffectStrength.get(900067.toString(), 60) / 100f).toFloat()
        values[idx++] = (galleryEffectStrength.get(900068.toString(), 60) / 100f).toFloat()
        values[idx++] = (galleryEffectStrength.get(900069.toString(), 60) / 100f).toFloat()
        values[idx] = (galleryEffectStrength.get(900070.toString(), 60) / 100f).toFloat()
        return values
    }

    /**
     * providerCallback is not stored or used here.
     */
    override fun init(galleryEffectStrength: EffectStrengthMap,
                      currentFaceAdjustItemData: FaceAdjustItemData, providerCallback: ProviderCallback) {
        this.galleryEffectStrength = galleryEffectStrength
        this.currentFaceAdjustItemData = currentFaceAdjustItemData
    }

    override fun obtainEffects(effectType: Int, effectId: Long): ArrayList<EffectParam>? {
        // A type of -1 yields null, not an empty list.
        if (effectType == -1) {
            Logger2.e(TAG, "EffectInfo can't obtainDetailId!!")
            return null
        }

        val effectDataSource = EffectDataSource()
        val effectParams = ArrayList<EffectParam>()

        if (effectType == 15) {
            // The fallback value passed to get() is effectType itself, so a missing key gives
            // 15/100 = 0.15.
            val filterValue = (galleryEffectStrength.get("Sytle_Makeup" + effectId,
                    effectType) / 100f)
            val styleValue = (galleryEffectStrength.get("Sytle_Filter" + effectId,
                    effectType) / 100f)

            effectParams.add(EffectParam(
                    effectType,
                    "Internal_Makeup",
                    filterValue,
                    0f
            ))
            effectParams.add(EffectParam(
                    effectType,
                    "Internal_Filter",
                    styleValue,
                    0f
            ))
        } else if (effectType == 4) {
            // Indexing by name assumes the value and default arrays are at least as long as the
            // names, or it throws out of bounds.
            val effectNames = effectDataSource.getDetailNames()
            val effectValues = getFaceAdjustValuesById(currentFaceAdjustItemData, effectId)
            val effectDefaults = effectDataSource.getDetailDefaults(effectId)
            effectNames.forEachIndexed { index, s ->
                effectParams.add(EffectParam(
                        effectType,
                        effectNames[index],
                        effectValues[index],
                        effectDefaults[index]
                ))
            }
        } else if (effectType == 20) {
            val effectNames = effectDataSource.getDefaultOnlyNames()
            // Four zero values: this type only uses default values, and at most four names are
            // supported.
            val effectValues = floatArrayOf(0f, 0f, 0f, 0f)
            val effectDefaults = effectDataSource.getDefaultOnlyValues(effectId)
            effectNames.forEachIndexed { index, s ->
                effectParams.add(EffectParam(
                        effectType,
                        effectNames[index],
                        effectValues[index],
                        effectDefaults[index]
                ))
            }
        } else if (effectType == 21) {
            val effectNames = effectDataSource.getFaceAdjustNames()
            val effectValues = getFaceAdjustValues(currentFaceAdjustItemData)
            val effectDefaults = effectDataSource.getFaceAdjustDefaults()
            effectNames.forEachIndexed { index, _ ->
                effectParams.add(EffectParam(
                    effectType,
                    effectNames[index],
                    effectValues[index],
                    effectDefaults[index]
                ))
            }
        } else if (effectType == 3) {
            val effectNames = effectDataSource.getMeshPatternNames()
            // A missing key falls back to effectType, giving 3/100 = 0.03.
            val mesh = (galleryEffectStrength.get(effectId.toString(), effectType) / 100f)
            val pattern = (currentFaceAdjustItemData.getPatternValue() / 100f)
            // The order (mesh, pattern) must match getMeshPatternNames().
            val effectValues = floatArrayOf(mesh, pattern)
            effectNames.forEachIndexed { index, _ ->
                effectParams.add(EffectParam(
                        effectType,
                        effectNames[index],
                        effectValues[index],
                        0f
                ))
            }
        } else if (effectType == 60) {
            val effectNames = effectDataSource.getBeautyNames()
            val effectValues = getBeautyStrengths()
            val effectDefaults = effectDataSource.getBeautyDefaults()
            effectNames.forEachIndexed { index, _ ->
                effectParams.add(EffectParam(
                        effectType,
                        effectNames[index],
                        effectValues[index],
                        effectDefaults[index]
                ))
            }
        } else if (effectType == 65) {
            val effectNames = effectDataSource.getMakeupNames()
            val effectValues = getMakeupStrengths()
            val effectDefaults = effectDataSource.getMakeupDefaults()
            effectNames.forEachIndexed { index, _ ->
                effectParams.add(EffectParam(
                        effectType,
                        effectNames[index],
                        effectValues[index],
                        effectDefaults[index]
                ))
            }
        } else {
            // Any other type gives one parameter named through CommonEffectConfig, with the
            // fallback strength being effectType/100.
            val valueStrength = galleryEffectStrength.get("" + effectId.toString(), effectType) / 100f
            val effectName = CommonEffectConfig.getEffectNameAt(effectType)
            effectParams.add(EffectParam(effectType, effectName, valueStrength, 0f))
        }
        return effectParams
    }
}
