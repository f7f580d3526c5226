/*
 * Turns one adjust layer into a single statistics record for reporting. The follow state comes
 * from the report helper, keyed by the layer's uuid. The slider values are read with getValue from
 * the adjust-bar JSON inside the layer's serialized report info.
 */
package com.lorsavia.lite.creator.manager

import com.lorsavia.lite.creator.bean.CreatorEffectStatInfo
import com.lorsavia.lite.creator.preview.TriggerReportHelper
import com.lorsavia.lite.creator.preview.getFollowStateOrNone
import com.lorsavia.lite.creator.tab.getValue
import com.lemon.faceu.plugin.vecamera.service.style.core.data.ReportInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import org.json.JSONException

internal class AdjustStatCollector : StatCollector {

    @Throws(JSONException::class)
    override fun collectStats(layer: Layer, reportHelper: TriggerReportHelper?): List<CreatorEffectStatInfo> {
        val followState = getFollowStateOrNone(reportHelper, layer.uuid)

        val reportInfo = ReportInfo.parseString(layer.reportInfo)

        // If the report info parses to null or has no adjust-bar JSON, every adjust_*_value
        // becomes null, but the record is still returned.
        val adjustBarJson = reportInfo?.getAdjustBarJson()

        // The result is always a one-element list, so callers can merge it with collectors that
        // emit several records.
        return listOf(
            CreatorEffectStatInfo(
                effect_type = "adjust",
                follow_state = followState,
                adjust_brightness_value = adjustBarJson?.getValue("brightness_value"),
                adjust_contrast_value = adjustBarJson?.getValue("contrast_value"),
                adjust_saturation_value = adjustBarJson?.getValue("saturation_value"),
                adjust_sharpening_value = adjustBarJson?.getValue("sharpening_value"),
                adjust_highlight_value = adjustBarJson?.getValue("highlight_value"),
                adjust_shadow_value = adjustBarJson?.getValue("shadow_value"),
                adjust_colour_temperature_value = adjustBarJson?.getValue("colour_temperature_value"),
                adjust_tone_value = adjustBarJson?.getValue("tone_value"),
                adjust_graininess_value = adjustBarJson?.getValue("graininess_value"),
                adjust_texture_value = adjustBarJson?.getValue("texture_value"),
                adjust_fade_value = adjustBarJson?.getValue("fade_value")
            )
        )
    }
}
