package com.draletro.beauty.albumimport

import com.bytedance.effect.data.EffectParam
import com.bytedance.effect2.CommonEffectConfig

/**
 * Gives effect parameters for album import; init must be called before obtainEffects.
 */
interface EffectProvider {

    fun getEffectKeys(): Array<String> {
        // The order here is kept as written, with 90022–90025 before 90015; callers may rely on
        // positions.
        val keys = arrayOf(
            CommonEffectConfig.formatTime(90001L),
            CommonEffectConfig.formatTime(90002L),
            CommonEffectConfig.formatTime(90003L),
            CommonEffectConfig.formatTime(90004L),
            CommonEffectConfig.formatTime(90005L),
            CommonEffectConfig.formatTime(90006L),
            CommonEffectConfig.formatTime(90007L),
            CommonEffectConfig.formatTime(90008L),
            CommonEffectConfig.formatTime(90009L),
            CommonEffectConfig.formatTime(90010L),
            CommonEffectConfig.formatTime(90011L),
            CommonEffectConfig.formatTime(90012L),
            CommonEffectConfig.formatTime(90013L),
            CommonEffectConfig.formatTime(90014L),
            CommonEffectConfig.formatTime(90022L),
            CommonEffectConfig.formatTime(90024L),
            CommonEffectConfig.formatTime(90025L),
            CommonEffectConfig.formatTime(90023L),
            CommonEffectConfig.formatTime(90015L),
            CommonEffectConfig.formatTime(90016L),
            CommonEffectConfig.formatTime(90017L),
            CommonEffectConfig.formatTime(900018L),
        )
        return keys
    }

    fun getSubEffectKeys(): Array<String> {
        // These are the last four entries of getEffectKeys(), in the same order.
        return arrayOf(
            CommonEffectConfig.formatTime(90015L),
            CommonEffectConfig.formatTime(90016L),
            CommonEffectConfig.formatTime(90017L),
            CommonEffectConfig.formatTime(900018L),
        )
    }

    fun init(galleryEffectStrength: EffectStrengthMap,
             currentFaceAdjustItemData: FaceAdjustItemData,
             providerCallback: ProviderCallback)

    /**
     * Returns null when the effect type cannot be resolved.
     */
    fun obtainEffects(effectType: Int, effectId: Long): ArrayList<EffectParam>?

}
