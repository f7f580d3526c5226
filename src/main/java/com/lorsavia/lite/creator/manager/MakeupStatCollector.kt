/*
 * Builds makeup statistics from a layer's first effect: one record for the makeup itself, plus a
 * second for its colour when the layer has a beauty colour attribute.
 */
package com.lorsavia.lite.creator.manager

import com.lorsavia.lite.creator.bean.CreatorEffectStatInfo
import com.lorsavia.lite.creator.draft.getLabelIdWithCache
import com.lorsavia.lite.creator.draft.getLabelNameWithCache
import com.lorsavia.lite.creator.preview.TriggerReportHelper
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

internal class MakeupStatCollector : StatCollector {

    override fun collectStats(layer: Layer, reportHelper: TriggerReportHelper?): List<CreatorEffectStatInfo> {
        val list = mutableListOf<CreatorEffectStatInfo>()


        // A layer with no effects yields an empty list rather than failing.
        val makeupInfo = layer.effectList.firstOrNull() ?: return list

        val makeupType = makeupInfo.partPanelType
        val makeupId = makeupInfo.effectID
        val makeupName = makeupInfo.name
        val makeupLabelName = makeupInfo.getLabelNameWithCache()
        // Label ids of zero or below are reported as an empty string; for example, 0L gives "" and
        // 42L gives "42".
        val makeupLabelId = makeupInfo.getLabelIdWithCache().let {
            if (it > 0L) {
                it.toString()
            } else {
                ""
            }
        }

        list.add(CreatorEffectStatInfo(
            effect_type = "makeup",
            sticker_type = makeupType,
            sticker_id = makeupId,
            "",
            sticker_name = makeupName,
            sticker_category_name = makeupLabelName,
            sticker_category_id = makeupLabelId

        ))

        // The colour record reuses the makeup type and label id, uses the colour hex as the id and
        // appends -color to the category name.
        layer.beautyItemEffect?.attrColor?.let {
            list.add(CreatorEffectStatInfo(
                effect_type = "makeup",
                sticker_type = makeupType,
                sticker_id = it.hex,
                "",
                sticker_name = it.name,
                sticker_category_name = "$makeupLabelName-color",
                sticker_category_id = makeupLabelId
            ))
        }

        return list
    }
}
