/*
 * Accepts an effect only when its feature JSON contains the filter's scene id; scene -1, missing
 * unzip info or blank JSON reject it.
 */
package com.draletro.beauty.mc.preview.feature

import com.bytedance.effect.data.EffectInfo2
import com.draletro.beauty.mc.preview.panel.module.base.adapter.ItemFilter

class SceneEffectFilter(
    private val scene: Int
) : ItemFilter {
    override fun accept(effectInfo: EffectInfo2?): Boolean {
        if (scene == -1) return false

        val unzipInfo = effectInfo?.unzipInfo ?: return false
        val enableFeatureJson = unzipInfo.featureJson

        if (enableFeatureJson.isNullOrBlank()) return false

        // 场景 2、3 也受 feature 1 影响
        return FeatureDisableHelper.parseFeatures(enableFeatureJson).run {
            // e.g. scene 3 with [1] is accepted, scene 4 with [1] is not.
            contains(scene) || ((scene == 2 || scene == 3) && contains(1))
        }
    }

}
