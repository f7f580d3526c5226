/*
 * Backs the filter panel: it supplies a PureModel as its data provider, forwards category and
 * position lookups to that model, and reacts to a chosen effect by emitting string-keyed UI-state
 * events and updating UnlockEffectManager. Deep-link bundles tagged "filter" enter through
 * onPanelData. That method first switches the category tab by label_id, then selects, applies and
 * reports a filter by filter_id. The deepLink* fields and selectFirstTab record that a deep link
 * was applied, for code that reads them later. All UI changes leave this class only as emitUiState
 * calls, such as "setTabSelect", "pure_apply_effect" and "change_filter".
 */
package com.draletro.beauty.mc.preview.panel.module.pure

import android.os.Bundle
import android.util.Pair
import androidx.collection.LongSparseArray
import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectInfo2
import com.lorsavia.lite.creator.preview.ToastHelper
import com.lorsavia.liteinternational.R
import com.lemon.dataprovider.panel.DataCacheManager
import com.lemon.faceu.common.info.CommonInfo
import com.lemon.faceu.common.utils.ErrorLogger
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.CloseBrushGuideEvent
import com.draletro.beauty.launch.EffectApplyTracker
import com.draletro.beauty.mc.preview.panel.module.PanelModuleCenter
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelViewModel
import com.draletro.beauty.mc.preview.panel.module.base.DataProvider
import com.draletro.beauty.mc.preview.panel.module.base.adapter.BaseNoFoldAdapter
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockEffectManager
import com.draletro.beauty.report2.ReportConfig
import com.draletro.beauty.panel.report.PanelReporter
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig
import com.lm.components.log.Logger

/**
 * 滤镜 ViewModel
 *
 * 继承 BasePanelViewModel，管理滤镜面板的状态。
 */
class PureFilterViewModel : BasePanelViewModel<EffectInfo2>() {

    companion object

    /**
     * Set by onPanelData from key_deep_link_source_name when a label_id parses or a filter_id
     * matches an effect; it becomes null if the bundle lacks that key.
     */
    var deepLinkSourceName: String? = null
        private set
    /**
     * Inside this class it is only ever set to true, always together with deepLinkActive.
     */
    var deepLinkApplied: Boolean = false
    var deepLinkCategory: String? = null
        private set
    var deepLinkActive: Boolean = false
    /**
     * Stays true until a label_id deep link parses, after which it is false.
     */
    var selectFirstTab: Boolean = true
        private set
    var selectedPosition: Int = -1

    /**
     * 为滤镜面板创建 DataProvider
     */
    override fun createDataModel(): DataProvider<EffectInfo2>? {
        return PureModel()
    }

    override fun onFirstShow() {
        // The face bar is marked visible and later effect applies are tagged "filter" before the
        // module center state is updated.
        faceBarVisible = true
        EffectApplyTracker.currentEffectTag = "filter"
        PanelModuleCenter.getInstance().setStateByType(5)
    }

    override fun hideFaceBar() {
        super.hideFaceBar()
        // Panel putaway is reported only when dirty is false, after the base class has hidden the
        // bar.
        if (!dirty) {
            PanelReporter.reportPanelPutawayByScreen("filter")
        }
    }

    /**
     * 处理 deeplink 传入的参数
     */
    override fun onPanelData(tag: String?, bundle: Bundle) {
        // 仅处理 filter 面板事件
        if ("filter" != tag) return

        // Runs for every "filter" call before either key is checked, even when the bundle holds
        // neither key.
        DataCacheManager.getInstance().dismissKey("5", "deeplink")

        // ----------------------------------------
        // 处理 label_id：滤镜分类标签切换
        // ----------------------------------------
        if (bundle.containsKey("label_id")) {
            // A missing value falls back to "-1". Unless some category has that id, this leaves
            // targetIndex at 0, the first tab.
            var labelId = bundle.getString("label_id") ?: "-1"
            try {
                // A non-numeric label_id throws here, before any field is set, so the empty catch
                // leaves both the state and the tab unchanged.
                val targetCategoryId = labelId.toLong()
                val originalData = getLabelList()
                // Default 0 means a missing match selects the first tab; for example, label_id
                // "42" that is absent from the list still emits setTabSelect with 0.
                var targetIndex = 0

                // 遍历分类列表，找到 categoryId 匹配的位置
                // 找到后通过 setTabSelect 通知 UI 切换 Tab
                for (i in originalData.indices) {
                    if (originalData[i].categoryId.toLong() == targetCategoryId) {
                        targetIndex = i
                        break
                    }
                }

                deepLinkActive = true
                deepLinkApplied = true
                selectFirstTab = false
                deepLinkCategory = bundle.getString("key_deep_link_category")
                deepLinkSourceName = bundle.getString("key_deep_link_source_name")

                emitUiState("setTabSelect", targetIndex)
                Logger.debug("deepLinkApplyEffect", "category:$tag labelId: $labelId")
            } catch (ignored: Exception) {
            }
        }

        // ----------------------------------------
        // 处理 filter_id：选中具体滤镜效果
        // ----------------------------------------
        if (bundle.containsKey("filter_id")) {
            // A missing filter_id becomes "-1" and is looked up like any other id.
            val filterIdStr = bundle.getString("filter_id") ?: "-1"
            var matchedId: Long = -1
            try {
                matchedId = filterIdStr.toLong()
            } catch (e: Exception) {
                ErrorLogger.logError(e)
                // Returning here also skips the CloseBrushGuideEvent post at the end of the
                // method.
                return
            }

            // 在数据模型中查找对应的 EffectInfo2
            val targetEffect = mDataModel.findEffect(matchedId)

            // Selection is requested on the model even when no effect exists for the id.
            mDataModel.selectEffect(matchedId.toString())

            if (targetEffect != null) {
                // When label_id is present, the label branch has already set these flags.
                if (!bundle.containsKey("label_id")) {
                    deepLinkActive = true
                    deepLinkApplied = true
                }
                handleEffect(targetEffect, bundle)
                deepLinkCategory = bundle.getString("key_deep_link_category")
                deepLinkSourceName = bundle.getString("key_deep_link_source_name")
                handleDownloadStatus(targetEffect)
                emitUiState("pure_apply_effect", targetEffect)

                // The first two entries of this result are passed to the report as its last two
                // label values.
                val label = BaseNoFoldAdapter.getRemarkAndCategory(targetEffect)
                PanelReporter.reportFilterSelect(
                    targetEffect.effectId.toLong(), targetEffect.remarkName, true,
                    bundle.getString("key_deep_link_category"),
                    bundle.getString("key_deep_link_source_name"),
                    false, label[0], label[1],
                    getSceneRole()
                )

                PanelModuleCenter.getInstance().setStateByType(5)
                emitUiState("notify_style_select", false)
                // chooseId carries the parsed Long, not the original string.
                emitUiState("chooseId", matchedId)
                Logger.debug("deepLinkApplyEffect", "category:$tag looksId: $filterIdStr")
            } else if (ReportConfig.hasAnchorData()) {
                ToastHelper.show(R.string.str_douyin_anchor_filter_sold_out)
            }
        }

        // 广播关闭画笔引导事件
        EventBus.bus().post(CloseBrushGuideEvent())
    }

    /**
     * 选中一个滤镜效果
     */
    override fun onEffectSelected(info: EffectInfo2) {
        // The effect is applied and its id stored as selected before any UI-state event is
        // emitted.
        applyEffectInfo(info)
        setSelectedId(info.effectId.toLong())
        // The emitted flag is the inverse of isValid().
        if (info.isValid()) {
            emitUiState("show_adjust_face_bar", false)
        } else {
            emitUiState("show_adjust_face_bar", true)
        }
        emitUiState("change_filter", info)

        val isVip = SubscribeConfig.isLooksLocked(info.effectId.toLong())
        // The pair's Boolean is true when isLooksLocked returns false and false when it returns
        // true; the second item is the remark name.
        if (!isVip) {
            emitUiState("filter_vip_apply_effect", Pair<Boolean, String>(true, info.remarkName))
        } else {
            emitUiState("filter_vip_apply_effect", Pair<Boolean, String>(false, info.remarkName))
        }

        // Locked effects set isUnlocked to true and record lockInfo and the id. Unlocked effects
        // only reset isUnlocked, so the previous resource and resourceId stay in place.
        if (info.isLocked()) {
            UnlockEffectManager.isUnlocked = true
            UnlockEffectManager.resource = info.lockInfo
            UnlockEffectManager.resourceId = info.effectId.toLong()
        } else {
            UnlockEffectManager.isUnlocked = false
        }
    }

    fun getSelectedCategoryId(): Long = mDataModel.getSelectedCategoryId()

    fun getLabelList(): List<EffectCategory> {
        // On this channel, categories whose displayName contains "VIP" in any case are dropped.
        // onPanelData uses this same list, so its tab indices match the shown tabs.
        if (CommonInfo.isHuaweiStoreChannel()) {
            val list = mDataModel.getLabelList()
            return list.filter { bean -> bean.displayName.contains("VIP", ignoreCase = true).not() }
        }
        // On every other channel the model's list is returned unfiltered.
        return mDataModel.getLabelList()
    }

    override fun createFilterTypes(): IntArray {
        return intArrayOf(3)
    }

    fun getTypeFirstArray(): LongSparseArray<Int> = mDataModel.getTypeFirstArray()

    fun getTypeSizeArray(): LongSparseArray<Int> = mDataModel.getTypeSizeArray()

    /**
     * Delegates to the model's getPositionByEffectId with the given id.
     */
    fun findCategoryIndex(categoryId: Long): Int = mDataModel.getPositionByEffectId(categoryId)

    fun findCategoryCount(categoryId: Long): Int = mDataModel.getCategoryPositionById(categoryId)

    /**
     * Uses the same findEffect lookup that onPanelData uses for filter_id.
     */
    fun findEffectById(categoryId: Long): EffectInfo2? = mDataModel.findEffect(categoryId)

    fun getCategoryIndexForPosition(position: Int): Int = mDataModel.getCategoryIndexForPosition(position)

    /** 获取指定索引的 Category ID */
    fun getPartitionId(index: Int): Long = mDataModel.getCategoryIdForPosition(index)

    fun getFirstPositionOfCategory(categoryIndex: Int): Int = mDataModel.getFirstPositionOfCategory(categoryIndex)

    /**
     * Returns the same result as isPartitionHeader, because both call startsCategory.
     */
    fun isPartitionFirst(pos: Int): Boolean = mDataModel.startsCategory(pos)

    fun isPartitionHeader(pos: Int): Boolean = mDataModel.startsCategory(pos)

}
