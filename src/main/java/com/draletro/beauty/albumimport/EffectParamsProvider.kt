/*
 * Turns an effect type and id into the list of EffectParam objects the effect interface needs,
 * reading strengths from an EffectStrengthMap and levels from FaceAdjustItemData. init() must run
 * before obtainEffects(), because both sources are lateinit fields and reading them earlier throws
 * UninitializedPropertyAccessException. obtainEffects() branches on the type. Most branches pair,
 * index by index, a label array from a fresh EffectDataSource with a value array built by a helper
 * here and a defaults array; the other types yield one or two params directly. Each stored level
 * is divided by 100, so a level of 65 becomes 0.65.
 */
package com.draletro.beauty.albumimport

import com.bytedance.effect.data.EffectParam
import com.bytedance.effect2.CommonEffectConfig
import com.draletro.beauty.blur.EffectDataSource
import com.lm.components.log.Logger

/**
 * 用于获取效果接口所需要的参数
 */
class EffectParamsProvider : EffectProvider {

    private val TAG = "EffectParamsProvider"

    /**
     * Read with keys that are either the decimal string of an effect id or a style prefix followed
     * by the id.
     */
    lateinit var galleryEffectStrength: EffectStrengthMap
    lateinit var currentFaceAdjustItemData: FaceAdjustItemData

    companion object {
        /**
         * Builds nine levels for type 21, in the order 90034, then 90026 through 90033. Each level
         * is scaled by 1/100, so a level of 30 gives 0.3. obtainEffects() reads slot i for
         * getBodyLabels()[i], so that label array must not have more than nine entries.
         */
        fun getFaceAdjustValues(currentFaceAdjustItemData: FaceAdjustItemData): FloatArray {
            val values = FloatArray(9)
            values[0] = currentFaceAdjustItemData.getLevel90034() / 100f
            values[1] = currentFaceAdjustItemData.getLevel90026() / 100f
            values[2] = currentFaceAdjustItemData.getLevel90027() / 100f
            values[3] = currentFaceAdjustItemData.getLevel90028() / 100f
            values[4] = currentFaceAdjustItemData.getLevel90029() / 100f
            values[5] = currentFaceAdjustItemData.getLevel90030() / 100f
            values[6] = currentFaceAdjustItemData.getLevel90031() / 100f
            values[7] = currentFaceAdjustItemData.getLevel90032() / 100f
            values[8] = currentFaceAdjustItemData.getLevel90033() / 100f
            return values
        }

        /**
         * Builds 22 levels for type 4. From slot 1 on, their order matches getEffectKeys() in
         * EffectProvider, while slot 0 takes the level for the effectInfo id passed in. Each slot
         * lines up with getAdjustLabels() by index, so a new label needs a new slot here;
         * otherwise reading past index 21 throws.
         */
        fun getFaceAdjustValuesById(currentFaceAdjustItemData: FaceAdjustItemData, effectInfo: Long): FloatArray {
            val values = FloatArray(22)
            values[0] = currentFaceAdjustItemData.getLevel(effectInfo) / 100f
            values[1] = currentFaceAdjustItemData.getLevel90002() / 100f
            values[2] = currentFaceAdjustItemData.getLevel90003() / 100f
            values[3] = currentFaceAdjustItemData.getLevel90004() / 100f
            values[4] = currentFaceAdjustItemData.getLevel90005() / 100f
            values[5] = currentFaceAdjustItemData.getLevel90006() / 100f
            values[6] = currentFaceAdjustItemData.getLevel90007() / 100f
            values[7] = currentFaceAdjustItemData.getLevel90008() / 100f
            values[8] = currentFaceAdjustItemData.getLevel90009() / 100f
            values[9] = currentFaceAdjustItemData.getLevel90010() / 100f
            values[10] = currentFaceAdjustItemData.getLevel90011() / 100f
            values[11] = currentFaceAdjustItemData.getLevel90012() / 100f
            values[12] = currentFaceAdjustItemData.getLevel90013() / 100f
            values[13] = currentFaceAdjustItemData.getLevel90014() / 100f
            values[14] = currentFaceAdjustItemData.getLevel90022() / 100f
            values[15] = currentFaceAdjustItemData.getLevel90024() / 100f
            values[16] = currentFaceAdjustItemData.getLevel90025() / 100f
            values[17] = currentFaceAdjustItemData.getLevel90023() / 100f
            values[18] = currentFaceAdjustItemData.getLevel90015() / 100f
            values[19] = currentFaceAdjustItemData.getLevel90016() / 100f
            values[20] = currentFaceAdjustItemData.getLevel90017() / 100f
            values[21] = currentFaceAdjustItemData.getLevel900018() / 100f
            return values
        }
    }

    /**
     * Builds two strengths for type 65 from keys 900097 and 900092, with 65 passed as the second
     * argument to get, which is 0.65 after scaling. Their order must match getClarifyLabels().
     */
    private fun getMakeupStrengths(): FloatArray {
        val values = FloatArray(2)
        values[0] = (galleryEffectStrength.get(900097.toString(), 65) / 100f).toFloat()
        values[1] = (galleryEffectStrength.get(900092.toString(), 65) / 100f).toFloat()
        return values
    }

    private fun getBeautyStrengths(): FloatArray {
        val values = FloatArray(5)
        var idx = 0
        // Five keys from 900066 to 900070, each falling back to 60, which gives 0.6. The order
        // must match getRhinoplastyLabels().
        values[idx++] = (galleryEffectStrength.get(900066.toString(), 60) / 100f).toFloat()
        values[idx++] = (galleryEffectStrength.get(900067.toString(), 60) / 100f).toFloat()
        values[idx++] = (galleryEffectStrength.get(900068.toString(), 60) / 100f).toFloat()
        values[idx++] = (galleryEffectStrength.get(900069.toString(), 60) / 100f).toFloat()
        values[idx] = (galleryEffectStrength.get(900070.toString(), 60) / 100f).toFloat()
        return values
    }

    override fun init(galleryEffectStrength: EffectStrengthMap,
                      currentFaceAdjustItemData: FaceAdjustItemData, providerCallback: ProviderCallback) {
        this.galleryEffectStrength = galleryEffectStrength
        this.currentFaceAdjustItemData = currentFaceAdjustItemData
    }

    /**
     * Returns null only for type -1. Any other type returns a list, and a type not matched by the
     * branches gets one param from the final branch.
     */
    override fun obtainEffects(effectType: Int, effectId: Long): ArrayList<EffectParam>? {
        if (effectType == -1) {
            Logger.e(TAG, "EffectInfo can't obtainDetailId!!")
            return null
        }

        // A new data source is made on each call; labels and defaults come from it.
        val effectDataSource = EffectDataSource()
        val effectParams = ArrayList<EffectParam>()

        if (effectType == 15) {
            // For type 15, effectType itself is passed as the second argument to get, in the slot
            // that holds 65 or 60 in the helpers above. Both params take 0f as their last
            // argument.
            val makeupStrength = (galleryEffectStrength.get("Sytle_Makeup" + effectId,
                    effectType) / 100f)
            val filterStrength = (galleryEffectStrength.get("Sytle_Filter" + effectId,
                    effectType) / 100f)

            effectParams.add(EffectParam(
                    effectType,
                    "Internal_Makeup",
                    makeupStrength,
                    0f
            ))
            effectParams.add(EffectParam(
                    effectType,
                    "Internal_Filter",
                    filterStrength,
                    0f
            ))
        } else if (effectType == 4) {
            // Labels, values and defaults are read at the same index, so the value and default
            // arrays must be at least as long as the label array.
            val effectNames = effectDataSource.getAdjustLabels()
            val effectValues = getFaceAdjustValuesById(currentFaceAdjustItemData, effectId)
            val effectDefaults = effectDataSource.getAdjustValuesFromLevels(effectId)
            effectNames.forEachIndexed { index, s ->
                effectParams.add(EffectParam(
                        effectType,
                        effectNames[index],
                        effectValues[index],
                        effectDefaults[index]
                ))
            }
        } else if (effectType == 20) {
            val effectNames = effectDataSource.getTailLabels()
            // The tail values are always zero; only the defaults from
            // getTailValuesFromLevels(effectId) change with the id, and at most four labels fit
            // these slots.
            val effectValues = floatArrayOf(0f, 0f, 0f, 0f)
            val effectDefaults = effectDataSource.getTailValuesFromLevels(effectId)
            effectNames.forEachIndexed { index, s ->
                effectParams.add(EffectParam(
                        effectType,
                        effectNames[index],
                        effectValues[index],
                        effectDefaults[index]
                ))
            }
        } else if (effectType == 21) {
            val effectNames = effectDataSource.getBodyLabels()
            // Uses the nine-slot array, not the id-based one, so effectId has no effect on type
            // 21.
            val effectValues = getFaceAdjustValues(currentFaceAdjustItemData)
            val effectDefaults = effectDataSource.getBodyDefaults()
            effectNames.forEachIndexed { index, _ ->
                effectParams.add(EffectParam(
                    effectType,
                    effectNames[index],
                    effectValues[index],
                    effectDefaults[index]
                ))
            }
        } else if (effectType == 3) {
            val effectNames = effectDataSource.getSmoothAndClarifyLabels()
            // mesh is read under the id's string key with effectType as the second argument, while
            // pattern is face level 90036. For example, a level of 80 gives 0.8.
            val mesh = (galleryEffectStrength.get(effectId.toString(), effectType) / 100f)
            val pattern = (currentFaceAdjustItemData.getLevel90036() / 100f)
            // The order (mesh, pattern) must match getSmoothAndClarifyLabels().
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
            val effectNames = effectDataSource.getRhinoplastyLabels()
            // These values do not depend on effectId; only the five fixed keys are read.
            val effectValues = getBeautyStrengths()
            val effectDefaults = effectDataSource.getRhinoplastyDefaults()
            effectNames.forEachIndexed { index, _ ->
                effectParams.add(EffectParam(
                        effectType,
                        effectNames[index],
                        effectValues[index],
                        effectDefaults[index]
                ))
            }
        } else if (effectType == 65) {
            val effectNames = effectDataSource.getClarifyLabels()
            // effectId is not used here either: the two fixed keys feed the clarify labels by
            // position.
            val effectValues = getMakeupStrengths()
            val effectDefaults = effectDataSource.getClarifyDefaults()
            effectNames.forEachIndexed { index, _ ->
                effectParams.add(EffectParam(
                        effectType,
                        effectNames[index],
                        effectValues[index],
                        effectDefaults[index]
                ))
            }
        } else {
            // The key is just the id's decimal string, the same key the type 3 branch reads. The
            // single param is named by CommonEffectConfig.getTypeTag(effectType).
            val valueStrength = galleryEffectStrength.get("" + effectId.toString(), effectType) / 100f
            val effectName = CommonEffectConfig.getTypeTag(effectType)
            effectParams.add(EffectParam(effectType, effectName, valueStrength, 0f))
        }
        return effectParams
    }
}
