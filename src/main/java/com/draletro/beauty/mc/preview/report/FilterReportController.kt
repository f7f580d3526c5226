/*
 * Builds the style report for filters. collectFilterReport takes a fresh ExtraReporter from
 * StyleInfoFactory and passes it to decorateReport. decorateReport first fills the creator and
 * looks defaults, then drops each filter entry whose effect type is not selected in the current
 * camera session. The reporter is changed in place, and that same object is returned to the
 * caller.
 */
package com.draletro.beauty.mc.preview.report

import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lorsavia.lite.creator.preview.CreatorReporter
import com.lemon.faceu.common.core.FuCore
import com.lm.components.utils.MiscUtils
import com.draletro.beauty.report.looks.ExtraReporter
import com.draletro.beauty.mc.preview.creator.shootsame.ShootSameHelper
import com.draletro.beauty.mc.preview.panel.module.base.storage.StyleInfoFactory
import com.lm.components.log.Logger
import javax.inject.Inject
import org.json.JSONObject

class FilterReportController @Inject constructor() : ReportController() {

    companion object {
        private const val TAG = "CreatorReportController"
    }

    override fun collectFilterReport(): ExtraReporter {
        MethodCollector.i(87575)
        // decorateReport changes this object in place, so its return value is not needed here and
        // the variable is never reassigned.
        var extraReporter = StyleInfoFactory.createStyleInfo()
        decorateReport(extraReporter)
        MethodCollector.o(87575)
        return extraReporter
    }

    /**
     * The two steps write to different fields. fillReportDefaults writes to looksExtra, looksName
     * and looksId, while removeUnusedEffects writes only to filterInfoMap.
     */
    private fun decorateReport(extraReporter: ExtraReporter): ExtraReporter {
        MethodCollector.i(87576)
        fillReportDefaults(extraReporter)
        removeUnusedEffects(extraReporter)
        MethodCollector.o(87576)
        return extraReporter
    }

    /**
     * Keeps only the filterInfoMap entries whose key is among the selectedMap keys. For example,
     * entries {1, 3, 5} with selected types {1, 5} leave {1, 5}. When getEffectState() returns
     * null, the map is left untouched.
     */
    private fun removeUnusedEffects(record: ExtraReporter) {
        MethodCollector.i(87577)
        val effectState = CameraSessionManager.getEffectState()
        effectState?.let {
            // Keys are collected first and removed after the loop, because removing from
            // filterInfoMap while the for loop walks it would disturb the iteration.
            val removeTypeList = mutableListOf<Int>()
            val selectedEffectTypeSet =
                    it.effectHolder.value.selectedMap.keys
            // Inside this block `it` is the selected key set, not the effect state.
            selectedEffectTypeSet?.let {
                Logger.d(TAG, "removeUnusedEffect: selectedEffectTypeSet = $it")
                for (e in record.filterInfoMap) {
                    val removeEntry = !it.contains(e.key)
                    Logger.d(TAG, "needRemove = $removeEntry, type = ${e.key}, info = ${e.value}")
                    if (removeEntry) {
                        removeTypeList.add(e.key)
                    }
                }
                removeTypeList.forEach {
                    record.filterInfoMap.remove(it)
                }
            }
        }
        MethodCollector.o(87577)
    }

    /**
     * An existing looksExtra object is reused and extended. Otherwise a new one is created and
     * stored back at the end.
     */
    private fun fillReportDefaults(extraReporter: ExtraReporter) {
        MethodCollector.i(87578)
        // The creator fields and size limits go out with the looks fields through looksExtra.
        val looksExtra = extraReporter.looksExtra ?: JSONObject()
        looksExtra.put("creator_id", CreatorReporter.creatorId)
        // The creator's create time is parsed into a long before it is stored.
        looksExtra.put("create_time", MiscUtils.parseLongOrZero(CreatorReporter.createTime))
        extraReporter.looksCreateSource = "ugc_local"
        looksExtra.put("width_limit", 500)
        looksExtra.put("height_limit", 500)
        extraReporter.looksExtra = looksExtra
        // Inside a shoot-same group, the reporter keeps the looks name and id it already had.
        // Otherwise both are overwritten with the self-defined tab string and a fixed id.
        if (!ShootSameHelper.isShootSameGroup()) {
            extraReporter.looksName = FuCore.getCore().context.getString(R.string.str_style_self_defined_tab)
            extraReporter.looksId = -88890L
        }
        MethodCollector.o(87578)
    }
}
