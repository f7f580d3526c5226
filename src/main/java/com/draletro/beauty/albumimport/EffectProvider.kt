/*
 * Sets out how an effect provider is initialised and asked for EffectParam lists, and gives two
 * default key lists built with CommonEffectConfig.getBeautyTag. getEffectKeys() returns 22 tags;
 * from the second entry on, their order matches the value slots EffectParamsProvider fills for
 * type 4. getSubEffectKeys() repeats the last four ids of that list. EffectParamsProvider needs
 * init() before obtainEffects(), since init() is what sets its data sources.
 */
package com.draletro.beauty.albumimport

import com.bytedance.effect.data.EffectParam
import com.bytedance.effect2.CommonEffectConfig

interface EffectProvider {

    /**
     * Ids run from 90001 to 90014, then 90022, 90024, 90025 and 90023, then 90015 to 900018.
     * Reordering them breaks the positional match with the value array.
     */
    fun getEffectKeys(): Array<String> {
        val keys = arrayOf(
            CommonEffectConfig.getBeautyTag(90001L),
            CommonEffectConfig.getBeautyTag(90002L),
            CommonEffectConfig.getBeautyTag(90003L),
            CommonEffectConfig.getBeautyTag(90004L),
            CommonEffectConfig.getBeautyTag(90005L),
            CommonEffectConfig.getBeautyTag(90006L),
            CommonEffectConfig.getBeautyTag(90007L),
            CommonEffectConfig.getBeautyTag(90008L),
            CommonEffectConfig.getBeautyTag(90009L),
            CommonEffectConfig.getBeautyTag(90010L),
            CommonEffectConfig.getBeautyTag(90011L),
            CommonEffectConfig.getBeautyTag(90012L),
            CommonEffectConfig.getBeautyTag(90013L),
            CommonEffectConfig.getBeautyTag(90014L),
            CommonEffectConfig.getBeautyTag(90022L),
            CommonEffectConfig.getBeautyTag(90024L),
            CommonEffectConfig.getBeautyTag(90025L),
            CommonEffectConfig.getBeautyTag(90023L),
            CommonEffectConfig.getBeautyTag(90015L),
            CommonEffectConfig.getBeautyTag(90016L),
            CommonEffectConfig.getBeautyTag(90017L),
            CommonEffectConfig.getBeautyTag(900018L),
        )
        return keys
    }

    fun getSubEffectKeys(): Array<String> {
        return arrayOf(
            CommonEffectConfig.getBeautyTag(90015L),
            CommonEffectConfig.getBeautyTag(90016L),
            CommonEffectConfig.getBeautyTag(90017L),
            CommonEffectConfig.getBeautyTag(900018L),
        )
    }

    fun init(galleryEffectStrength: EffectStrengthMap,
             currentFaceAdjustItemData: FaceAdjustItemData,
             providerCallback: ProviderCallback)

    /**
     * For type -1, EffectParamsProvider returns null instead of a list.
     */
    fun obtainEffects(effectType: Int, effectId: Long): ArrayList<EffectParam>?

}
