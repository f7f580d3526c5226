/*
 * Builds the effect parameter list for the current entry held in EffectRepository, but only when
 * the requested effect type and id match that entry. init must run first to store the callback;
 * obtainEffects then chooses the parameter tags by effect type, reads the stored feature values,
 * divides them by 100 and pairs each tag with its value. Face adjust values come from
 * collectFaceAdjustValues, which fills missing entries with level defaults. On a mismatch or a
 * missing value, the error is reported to EffectRepository, the callback's onFinish is called and
 * null is returned.
 */
package com.draletro.beauty.albumimport.autotest

import com.bytedance.effect2.CommonEffectConfig
import com.bytedance.effect.data.EffectParam
import com.draletro.beauty.blur.EffectDataSource
import com.draletro.beauty.albumimport.EffectProvider
import com.draletro.beauty.albumimport.EffectStrengthMap
import com.draletro.beauty.albumimport.FaceAdjustItemData
import com.draletro.beauty.albumimport.ProviderCallback
import com.lm.components.log.Logger

class TestParamsProvider : EffectProvider {

    private val TAG = "TestParamsProvider"

    /**
     * Must be set by init before obtainEffects runs, because every failure path there calls
     * onFinish on it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var providerCallback: ProviderCallback
    lateinit var currentFaceAdjustItem: FaceAdjustItemData

    /**
     * Only stores the face adjust item and the callback on this instance; no values are read here.
     */
    override fun init(
        galleryEffectStrength: EffectStrengthMap, currentFaceAdjustItemData: FaceAdjustItemData,
        providerCallback: ProviderCallback
    ) {
        this.currentFaceAdjustItem = currentFaceAdjustItemData
        this.providerCallback = providerCallback
    }

    // Collects the face adjust strengths; unset entries (-1) fall back to the defaults
    private fun collectFaceAdjustValues(effectId: Long): FloatArray? {
        // Each entry is indexed by position, and this order must match the decorate tags and the
        // default values. Entries 15 to 18 read ids 90022, 90024, 90025 and 90023, in that order.
        // Every getEffectIdToCode lookup throws if its id is absent, because of the !! operator.
        val featureValues = floatArrayOf(
            EffectRepository.getFeatureValue(EffectKeys.getBaseCode())
                    ?: -1.0f,//1
            EffectRepository.getFeatureValue(EffectKeys.getEffectIdToCode()[90002.toLong()]!!.toInt())
                    ?: -1.0f,//2
            EffectRepository.getFeatureValue(EffectKeys.getEffectIdToCode()[90003.toLong()]!!.toInt())
                    ?: -1.0f,//3
            EffectRepository.getFeatureValue(EffectKeys.getEffectIdToCode()[90004.toLong()]!!.toInt())
                    ?: -1.0f,//4
            EffectRepository.getFeatureValue(EffectKeys.getEffectIdToCode()[90005.toLong()]!!.toInt())
                    ?: -1.0f,//5
            EffectRepository.getFeatureValue(EffectKeys.getEffectIdToCode()[90006.toLong()]!!.toInt())
                    ?: -1.0f,//6
            EffectRepository.getFeatureValue(EffectKeys.getEffectIdToCode()[90007.toLong()]!!.toInt())
                    ?: -1.0f,//7
            EffectRepository.getFeatureValue(EffectKeys.getEffectIdToCode()[90008.toLong()]!!.toInt())
                    ?: -1.0f,//8
            EffectRepository.getFeatureValue(EffectKeys.getEffectIdToCode()[90009.toLong()]!!.toInt())
                    ?: -1.0f,//9
            EffectRepository.getFeatureValue(EffectKeys.getEffectIdToCode()[90010.toLong()]!!.toInt())
                    ?: -1.0f,//10
            EffectRepository.getFeatureValue(EffectKeys.getEffectIdToCode()[90011.toLong()]!!.toInt())
                    ?: -1.0f,//11
            EffectRepository.getFeatureValue(EffectKeys.getEffectIdToCode()[90012.toLong()]!!.toInt())
                    ?: -1.0f,//12
            EffectRepository.getFeatureValue(EffectKeys.getEffectIdToCode()[90013.toLong()]!!.toInt())
                    ?: -1.0f,//13
            EffectRepository.getFeatureValue(EffectKeys.getEffectIdToCode()[90014.toLong()]!!.toInt())
                    ?: -1.0f,//14
            EffectRepository.getFeatureValue(EffectKeys.getEffectIdToCode()[90022.toLong()]!!.toInt())
                    ?: -1.0f,//15
            EffectRepository.getFeatureValue(EffectKeys.getEffectIdToCode()[90024.toLong()]!!.toInt())
                    ?: -1.0f,//16
            EffectRepository.getFeatureValue(EffectKeys.getEffectIdToCode()[90025.toLong()]!!.toInt())
                    ?: -1.0f,//17
            EffectRepository.getFeatureValue(EffectKeys.getEffectIdToCode()[90023.toLong()]!!.toInt())
                    ?: -1.0f//18
        )

        // When none of the 18 ids has a stored value, null is returned, and obtainEffects treats
        // that as a failure. A stored value of exactly -1 cannot be told apart from a missing one.
        if (featureValues.all { it == -1.0f }) {
            return null
        }

        // The defaults are indexed by the same positions, so the array needs at least 18 entries.
        // Defaults are used unscaled, while stored values are divided by 100. Example: stored [40,
        // -1, ...] becomes [0.4, defaultValues[1], ...].
        val defaultValues = EffectDataSource().getAdjustValuesFromLevels(effectId)
        for (i in featureValues.indices) {
            if (featureValues[i] == -1.0f) {
                featureValues[i] = defaultValues[i]
            } else {
                featureValues[i] = featureValues[i]/100
            }
        }
        return featureValues
    }

    override fun obtainEffects(effectType: Int, effectId: Long): ArrayList<EffectParam>? {
        // Both the type and the id must equal the repository's current ones; otherwise the else
        // branch at the end reports the mismatch.
        if (EffectRepository.getCurrentType() == effectType && EffectRepository.getCurrentEffectId() == effectId) {
            val tags: Array<String>
            val values: FloatArray
            // Types 62, 15, 4 and 20 have fixed tag sets. Every other type falls through to a
            // single tag named by CommonEffectConfig.
            if (effectType == 62) {
                val ls = EffectRepository.getFeatureValue(EffectKeys.getLastCode())
                if (ls == null) {
                    EffectRepository.reportError("found null value")
                    providerCallback.onFinish()
                    return null
                }
                tags = arrayOf("Internal_LyingSilkworm")
                values = FloatArray(1)
                // Reads the key checked above a second time, and the !! relies on that check still
                // holding. A stored 30 gives 0.3.
                values[0] =
                    EffectRepository.getFeatureValue(EffectKeys.getLastCode())!! / 100
            } else if (effectType == 15) {
                val mu = EffectRepository.getFeatureValue(EffectKeys.getStartCode())
                val fl = EffectRepository.getFeatureValue(EffectKeys.getEndCode())
                if ((mu == null) || (fl == null)) {
                    EffectRepository.reportError("found null value")
                    providerCallback.onFinish()
                    return null
                }
                tags = arrayOf("Internal_Makeup", "Internal_Filter")
                values = FloatArray(2)
                // Both keys were checked for null above, so the !! reads rely on that check.
                // Example: stored 80 and 20 give [0.8, 0.2] for makeup and filter.
                values[0] = EffectRepository.getFeatureValue(EffectKeys.getStartCode())!! / 100
                values[1] =
                    EffectRepository.getFeatureValue(EffectKeys.getEndCode())!! / 100
                Logger.i(TAG, "get tag and value style type ${values.contentToString()}")
            } else if (effectType == 4) {
                // These labels are paired by index with the 18 values from collectFaceAdjustValues
                // in the loop below.
                tags = EffectDataSource().getAdjustLabels()
                val tempValues = collectFaceAdjustValues(effectId)
                if (tempValues == null) {
                    EffectRepository.reportError("found null value")
                    providerCallback.onFinish()
                    return null
                }
                values = tempValues
                Logger.i(
                    TAG,
                    "get tag and value decorate tag ${values.contentToString()}"
                )
            } else if (effectType == 20) {
                tags = EffectDataSource().getTailLabels()
                // Each lookup throws if its id is absent from getSecondaryEffectIdToCode, because of the !!
                // operator.
                val bl = EffectRepository.getFeatureValue(
                    EffectKeys.getSecondaryEffectIdToCode()[90015.toLong()]!!.toInt()
                )
                val lf = EffectRepository.getFeatureValue(
                    EffectKeys.getSecondaryEffectIdToCode()[90016.toLong()]!!.toInt()
                )
                val rf = EffectRepository.getFeatureValue(
                    EffectKeys.getSecondaryEffectIdToCode()[90017.toLong()]!!.toInt()
                )
                val fn = EffectRepository.getFeatureValue(
                    EffectKeys.getSecondaryEffectIdToCode()[900018.toLong()]!!.toInt()
                )
                // Kotlin's and is a Boolean and that does not short-circuit. So this branch fails
                // only when all four values are missing, and any single missing value later
                // becomes 0.
                if ((bl == null) and (lf == null) and (rf == null) and (fn == null)) {
                    EffectRepository.reportError("found null value")
                    providerCallback.onFinish()
                    return null
                }
                // Example: bl = 50 with the other three null gives [0.5, 0, 0, 0].
                values = FloatArray(4)
                values[0] =
                    (bl?.toFloat() ?: 0.0f)/ 100
                values[1] =
                    (lf?.toFloat() ?: 0.0f)/ 100
                values[2] =
                    (rf?.toFloat() ?: 0.0f) / 100
                values[3] =
                    (fn?.toFloat() ?: 0.0f) / 100
                Logger.i(
                    TAG,
                    "get tag and value improve looks ${values.contentToString()}"
                )
            } else {
                // For any other type, a single parameter is named after the type, and its value is
                // taken from the first feature of the current case. The features must not be empty
                // here, or indexing throws.
                val name = CommonEffectConfig.getTypeTag(effectType)
                val dst = EffectRepository.getCurrentFeatures()[0].value
                if (dst == null) {
                    EffectRepository.reportError("found null value")
                    providerCallback.onFinish()
                    return null
                }
                tags = arrayOf(name)
                values = floatArrayOf(
                    dst / 100
                )
                Logger.i(TAG, "get tag and value single ${values.contentToString()}")
            }
            // Pairs tags and values by index and passes 0 as the fourth argument. Tags must not
            // outnumber values or indexing throws, and any extra values are dropped.
            val res = ArrayList<EffectParam>()
            for (index in tags.indices) {
                res.add(EffectParam(effectType, tags[index], values[index], 0.0f))
            }
            return res
        } else {
            // Reached when the requested type or id differs from the repository's current one. As
            // on every null return above, the failure is reported and the callback is finished.
            Logger.e(TAG, "EffectInfo can't obtainDetailId!!")
            EffectRepository.reportError("has wrong type or effect id")
            providerCallback.onFinish()
            return null
        }
    }
}
