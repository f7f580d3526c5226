/*
 * Reports the effect in use at app start, at most once per launch or model change. If
 * FilterSelectAssist is enabled and the list holds an entry with detailType 15, it reports a looks
 * click for that entry and stops. Otherwise it reports the first entry with detailType 5 as a
 * filter selection. Each branch first clears and refills ShareIdManager's share data. The public
 * fields are process-wide state written by other code: modelChanged reopens reporting, and
 * styleFrom and filterFrom feed the scene-type getters and log lines.
 */
package com.draletro.beauty.launch

import com.bytedance.effect.data.EffectInfo2
import com.bytedance.util.PrefManager
import com.lorsavia.liteinternational.R
import com.lemon.dataprovider.DataProvider
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.douyinshare.ShareIdManager
import com.draletro.beauty.report.music.EffectIndexTracker
import com.draletro.beauty.mc.preview.panel.module.pure.FilterSelectAssist
import com.draletro.beauty.panel.report.PanelReporter
import com.lm.components.log.Logger

object EffectApplyTracker {

    /**
     * Set by the first reportEffectApply call that gets past the guard; while modelChanged stays
     * false, every later call returns at once.
     */
    private var hasLaunched = false

    /**
     * Setting this true lets the next reportEffectApply run again with launch source
     * "change_model"; that call resets it to false.
     */
    var modelChanged = false

    var currentEffectTag = ""

    /**
     * 应用Style记录的From，用于进行打点上报，如 default/history
     */
    var styleFrom = ""

    /**
     * 应用Filter记录的From，用于进行打点上报，如 default/history
     */
    var filterFrom = ""

    /**
     * 滤镜选择上报时附带的来源
     */
    var filterSource = "none"

    /**
     * 根据来源获取场景类型：default为1，history为2，其它为0
     */
    private fun mapSceneToType(from: String): Int = when (from) {

        "default" -> 1

        "history" -> 2

        else -> 0
    }

    /**
     * Example: a styleFrom of "history" gives 2, and an empty or unknown value gives 0.
     */
    fun getStyleSceneType(): Int {
        return mapSceneToType(styleFrom)
    }

    fun getFilterSceneType(): Int {
        return mapSceneToType(filterFrom)
    }

    /**
     * Finds the 1-based position of the effect id among the tags of the filter-config category
     * with the same categoryId, and passes it to EffectIndexTracker as both music types. If
     * several categories match, the last one wins. If none matches or the id is absent, the
     * position stays 0 and nothing is set. Example: tags [a, b, c] with effectId b gives 2.
     */
    private fun selectEffectIndex(effectInfo: EffectInfo2) {
        val systemResource = DataProvider.getInstance().getFilterConfig()
        val categories = systemResource.getCategoryList()
        var effectPosition = 0
        var insideIndex = 1
        var categoryEffects = listOf<String>()
        // A null category list leaves categoryEffects empty, so no index is recorded.
        categories?.forEach { category ->
            if (category.categoryId == effectInfo.categoryId) {
                categoryEffects = category.tags
            }
        }
        for (effectId in categoryEffects) {
            if (effectId == effectInfo.effectId) {
                effectPosition = insideIndex
                break
            }
            ++insideIndex
        }

        if (effectPosition != 0) {
            EffectIndexTracker.setOriginalMusicType(effectPosition)
            EffectIndexTracker.setTransferMusicType(effectPosition)
        }
    }

    /**
     * 上报启动APP时使用的特效，只上报Style和Filter
     */
    fun reportEffectApply(effectInfoList: List<EffectInfo2>) {
        if (hasLaunched && !modelChanged) {
            return
        }

        hasLaunched = true

        // Read before modelChanged is reset below, so a report triggered by a model change is
        // labelled "change_model".
        val launchFrom = if (modelChanged) {
            "change_model"
        } else {
            "launch"
        }
        modelChanged = false

        val needByladyLooksTabName = PrefManager.getInstance().getString(
                "key_filter_scene", "default") == "default"
        val filterSelectAssist = FilterSelectAssist.getInstance()
        // The return inside let exits reportEffectApply, so when a detailType 15 entry is reported
        // no filter is reported with it.
        if (filterSelectAssist.isEnabled()) {
            effectInfoList.firstOrNull { it.detailType == 15 }?.let { activeStyle ->
                ShareIdManager.clearShareDataCache()
                ShareIdManager.updateShareData(activeStyle, false)
                var categoryId = activeStyle.categoryId
                var categoryName = activeStyle.categoryName
                // Entries in category "-88891" are reported under "-88889" with the localized
                // favourite-tab name instead of their own category name.
                if (categoryId == (-88891L).toString()) {
                    categoryId = (-88889L).toString()
                    categoryName = FuCore.getCore().context.getString(R.string.str_style_favorite_tab)
                }

                PanelReporter.reportLooksClick(activeStyle.effectId.toLong(), activeStyle.remarkName, false, "",
                    launchFrom, false, categoryId, categoryName)

                Logger.d("PanelReportHelper", "reportLaunchEffectApplyIfNeed:STYLE: " +
                    "displayName = ${activeStyle.displayName}, " +
                    "applyStyleFrom = ${styleFrom}"
                )

                return
            }
        }

        // Reached when the assist is disabled or no detailType 15 entry exists; if there is no
        // detailType 5 entry either, nothing is reported, though hasLaunched is already set.
        effectInfoList.firstOrNull { it.detailType == 5 }?.let { activeFilter ->
            ShareIdManager.clearShareDataCache()
            ShareIdManager.updateShareData(activeFilter, true)

            // 记录该滤镜在所属分类中的位置
            selectEffectIndex(activeFilter)

            PanelReporter.reportFilterSelect(activeFilter.effectId.toLong(), activeFilter.displayName, false, "",
                    launchFrom, false, activeFilter.categoryName, activeFilter.categoryId, filterSource)

            Logger.d("PanelReportHelper", "reportLaunchEffectApplyIfNeed:FILTER: " +
                "displayName = ${activeFilter.displayName}, " +
                "applyFilterFrom = ${filterFrom}")
        }
    }
}
