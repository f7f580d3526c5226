/*
 * Contract for turning one draft layer into zero or more statistics records, implemented once per
 * effect kind.
 */
package com.lorsavia.lite.creator.manager

import com.lorsavia.lite.creator.bean.CreatorEffectStatInfo
import com.lorsavia.lite.creator.preview.TriggerReportHelper
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import org.json.JSONException

interface StatCollector {
    /**
     * 收集特效的数据，可能会收集到多个
     */
    @Throws(JSONException::class)
    fun collectStats(layer: Layer, reportHelper: TriggerReportHelper?): List<CreatorEffectStatInfo>
}
