/*
 * Runs the beauty panel's view-model logic over a BeautyModel: selecting effects, reacting to deep
 * links, and restoring per-tab selections when the panel is shown. Results reach the UI only
 * through emitUiState calls with string keys. Each tab keeps its last selected effect in
 * effectInfoMap, keyed by tabType, and most methods read or write that entry. onFirstShow
 * registers the body-count and face-info listeners when BodyBeautyConfig.isGpuSupported() is true,
 * and hideFaceBar removes them under the same check. The listeners, in turn, only emit the
 * body-detect tip while the body tab is current.
 */
package com.draletro.beauty.mc.preview.panel.module.beauty

import android.os.Bundle
import android.util.SparseArray
import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.detect.callback.BodyCountTracker
import com.bytedance.detect.callback.BodyCountTracker.BodyCountListener as OnBodyCountListener
import com.bytedance.detect.callback.FaceInfoStore
import com.bytedance.detect.callback.FaceInfoStore.FaceInfoListener as OnFaceInfoListener
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.albumimport.autotest.EffectKeys
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.CloseBrushGuideEvent
import com.draletro.beauty.launch.EffectApplyTracker
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelViewModel
import com.draletro.beauty.mc.preview.panel.module.base.DataProvider
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage
import com.draletro.beauty.mc.preview.panel.module.bean.FaceModelData
import com.draletro.beauty.mc.preview.panel.module.pure.FilterSelectAssist
import com.draletro.beauty.panel.report.PanelReporter
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog
import com.lemon.dataprovider.config.BeautyLevelStore
import com.lemon.dataprovider.config.FilterConfig
import com.lemon.dataprovider.config.FilterConfig.FilterParams
import com.lemon.dataprovider.config.IdLevelCache
import com.lemon.dataprovider.config.LevelConfig
import com.lemon.dataprovider.config.RhinoplastyLevelStore
import com.lemon.dataprovider.panel.DataCacheManager
import com.lemon.dataprovider.panel.PanelBadgeStore
import com.lemon.dataprovider.filter.FilterStrengthDictionary
import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo

/**
 * Every cast of mDataModel to BeautyModel depends on createDataModel handing the base class a
 * BeautyModel.
 */
class BeautyViewModel : BasePanelViewModel<BeautyItem>() {

    /**
     * Written only by onFirstShow, from FilterSelectAssist.isEnabled, so it reflects the state at
     * the last panel show.
     */
    var filterSelected = false
        private set

    init {
        MethodCollector.i(86977)
        MethodCollector.o(86977)
    }

    /**
     * These are the same scene ids that handleDeepLink and getTabSceneId use: 1 for the default
     * tab, 11 for body and 2 for makeup.
     */
    override fun getEffectTypes(): IntArray = intArrayOf(1, 11, 2)

    /**
     * Delegates to newDataModel, which gives the BeautyModel that the casts in this class expect.
     */
    override fun createDataModel(): DataProvider<BeautyItem> {
            MethodCollector.i(86960)
            val newDataModel = newDataModel()
            MethodCollector.o(86960)
            return newDataModel
        }

    fun newDataModel(): BeautyModel {
        MethodCollector.i(86959)
        val beautyDataModel = BeautyModel()
        MethodCollector.o(86959)
        return beautyDataModel
    }

    /**
     * The model is released before super.onCleared runs; the cast fails if mDataModel is not a
     * BeautyModel.
     */
    override fun onCleared() {
        (mDataModel as BeautyModel).release()
        super.onCleared()
    }


    /**
     * Emits true under on_login_state_change; onLogout emits false under the same key, so the UI
     * sees both transitions on one channel.
     */
    override fun onLoginSuccess() {
        MethodCollector.i(86975)
        super.onLoginSuccess()
        emitUiState("on_login_state_change", true)
        MethodCollector.o(86975)
    }

    /**
     * Both deep-link fields are written only by handleDeepLink from the bundle, and are null when
     * the key is absent; applyDeepLinkEffect passes them to the click report.
     */
    var deepLinkSourceName: String? = null
        private set
    var deepLinkCategory: String? = null
        private set

    override fun onLogout() {
        MethodCollector.i(86976)
        super.onLogout()
        emitUiState("on_login_state_change", false)
        MethodCollector.o(86976)
    }

    /**
     * The category picks the tab and the scene id: "body" gives the body tab and 11, "makeup"
     * gives the makeup tab and 2, and anything else, null included, gives the beauty tab and 1,
     * plus a fine-tuning report. An effect is applied only when EffectKeys.parseEffectId yields an
     * id; otherwise the tab is selected and nothing more happens.
     */
    override fun handleDeepLink(category: String?, bundle: Bundle) {
        MethodCollector.i(86969)
        super.handleDeepLink(category, bundle)
        DataCacheManager.getInstance().dismissKey("top_level_beauty", "deeplink")
        EventBus.getInstance().post(CloseBrushGuideEvent())
        val filterId = SelectedFilterStorage.getInstance().getFilterIdOrStyle(15)
        if (filterId != null && filterId == 5000000L) {
            emitUiState("change_style", true)
        }
        // This is set before the when block, so the report in the else branch already receives
        // true.
        deepLinkActive = true
        deepLinkCategory = bundle.getString("key_deep_link_category")
        deepLinkSourceName = bundle.getString("key_deep_link_source_name")
        var tab = BeautyFilterFragment.getBeautyTabIndex()
        val sceneId = when (category) {
            "body" -> {
                tab = BeautyFilterFragment.getBodyTabIndex()
                11
            }

            "makeup" -> {
                tab = BeautyFilterFragment.getMakeupTabIndex()
                2
            }

            else -> {
                PanelReporter.reportFinetuningOptionClick(
                    deepLinkActive,
                    deepLinkCategory,
                    deepLinkSourceName,
                    false,
                    getSceneRole()
                )
                1
            }
        }
        emitUiState("setTabSelect", tab)
        // A missing key reads as an empty string, so parseEffectId always gets non-null arguments.
        val resourceId = bundle.getString("resource_id", "")
        val featureId = bundle.getString("feature_id", "")
        val featureValue = bundle.getString("feature_value", "")
        val effectId = EffectKeys.parseEffectId(resourceId, featureId)
        if (effectId != null) {
            val id = effectId.toLong()
            // On the makeup tab, style_cancel_effect is emitted before the effect is applied.
            if (tab == BeautyFilterFragment.getMakeupTabIndex()) {
                emitUiState("style_cancel_effect", true)
            }
            applyDeepLinkEffect(
                id,
                tab,
                sceneId,
                EffectKeys.isValidEffectId(id),
                featureValue
            )
            Logger.i(
                "deepLinkApplyEffect",
                "category:$category resource_id: $resourceId   featureId: $featureId  feature_value: $featureValue"
            )
        }
        MethodCollector.o(86969)
    }

    /**
     * Does nothing when the id is not in the model. For a parent with children, it applies the
     * child currently selected for the parent's detailType. The value, the badge key and chooseId
     * still use the parent's effectId.
     */
    private fun applyDeepLinkEffect(
        effectId: Long,
        tab: Int,
        sceneId: Int,
        hasChildren: Boolean,
        featureValue: String
    ) {
        MethodCollector.i(86970)
        val effectInfo = (mDataModel as BeautyModel).findEffectById(effectId)
        if (effectInfo != null) {
            var item: EffectInfo2 = effectInfo
            if (tab == BeautyFilterFragment.getMakeupTabIndex()) {
                val selectAssist = FilterSelectAssist.getInstance()
                // On the makeup tab, an active FilterSelectAssist is switched off, and
                // change_style is emitted first.
                if (selectAssist.isEnabled) {
                    emitUiState("change_style", true)
                    FilterSelectAssist.getInstance().setEnabled(false)
                }
            }
            val children = effectInfo.children
            // Example: the parent has children [a, b] and getSelectedId returns b's id, so b is
            // applied; if that id matches nothing, the fallback is children[0], which is a.
            if (children.size > 0) {
                val name = effectInfo.displayName
                val selectedId = (mDataModel as BeautyModel).getSelectedId(item.detailType)
                item = (mDataModel as BeautyModel).findEffectById(selectedId) ?: item.children[0]
                Logger.i(
                    "BeautyViewModel",
                    "美颜面板deeplink跳转一级类别 - $name，选中二级小项 - ${item.displayName}, id = ${item.effectId}"
                )
            } else {
                Logger.i(
                    "BeautyViewModel",
                    "美颜面板deeplink跳转一级小项 - ${item.displayName}, id = ${item.effectId}"
                )
            }
            // Emission order: the style-select reset, then the apply, the UI effect, the deep-link
            // value, the report, and chooseId last.
            emitUiState("notify_style_select", Pair(false, tab))
            applyEffectInfo(item)
            emitUiState("beauty_apply_effect", item)
            emitUiState("beauty_deeplink_set_value", Pair(effectId, featureValue))
            val isNormalScene =
                CameraSessionManager.getCurrentSceneType() === CameraMode.NORMAL
            val badgeStore = PanelBadgeStore(FuCore.getInstance().getContext())
            PanelReporter.reportEffectClick(
                item.detailType,
                item.effectId.toLong(),
                item.remarkName,
                hasChildren,
                true,
                deepLinkCategory,
                deepLinkSourceName,
                isNormalScene,
                badgeStore.contains(
                    badgeStore.buildKey(
                        tab,
                        effectId.toString() + ""
                    )
                ),
                getSceneRole()
            )
            emitUiState("chooseId", Pair(sceneId, effectId))
        }
        MethodCollector.o(86970)
    }

    /**
     * Only detail types 21, 23, 60, 62, 64 and 65 can emit anything. For type 21 the tab's effect
     * must be one of the three special ids. On a non-zero tab it must have the same detailType. On
     * tab 0 any stored effect is used. Example: type 60 on tab 2 with a stored type-60 effect
     * emits FaceModelData carrying RhinoplastyLevelStore's default for that id.
     */
    fun updateFaceModelLevel(detailType: Int) {
        MethodCollector.i(86971)
        val currentEffectInfo = effectInfoMap.get(tabType)
        val matchesAdjust = detailType == 21
                || detailType == 23
                || detailType == 60
                || detailType == 62
                || detailType == 64
                || detailType == 65
        val effectInfo = if (matchesAdjust) {
            if (detailType == 21) {
                val isSpecialEffect = isSpecialEffectId(currentEffectInfo?.effectIdAsLong ?: -1L)
                if (isSpecialEffect) currentEffectInfo else null
            } else if (tabType != 0) {
                if (currentEffectInfo != null && currentEffectInfo.detailType == detailType) currentEffectInfo else null
            } else {
                // On tab 0 the stored effect is accepted even if its detailType differs from the
                // one requested; a null entry still gives null.
                currentEffectInfo
            }
        } else null
        if (effectInfo != null) {
            val realDetailEffectId = effectInfo.effectIdAsLong
            val level = resolveLevel(detailType, realDetailEffectId)
            val faceModelData = FaceModelData(effectInfo.effectId, level, 0L, -1)
            emitUiState("set_face_model_level", faceModelData)
        }
        MethodCollector.o(86971)
    }

    private fun resolveLevel(detailType: Int, effectId: Long): Int {
        MethodCollector.i(86972)
        val level = when (detailType) {
            // 60, 62 and 65 have stored defaults; 21 (body) is the strength the body bar stores.
            // Types 23 and 64 resolve to level 0.
            21 -> FilterStrengthDictionary.getInstance().queryStrengthForType(effectId.toString(), 21, false)
            60 -> RhinoplastyLevelStore.getDefaultLevel(effectId)
            62 -> IdLevelCache.getDefaultLevel(effectId)
            65 -> LevelConfig.getDefaultLevel()
            else -> 0
        }
        MethodCollector.o(86972)
        return level
    }

    /**
     * Uses the effect selected for detail type 4, stores it as the current tab's entry, and emits
     * its level under key 90001. The face-model level comes from the params for configId, not from
     * the selected effect's id.
     */
    fun applyFaceModelDefaults() {
        MethodCollector.i(86968)
        val selectedId = (mDataModel as BeautyModel).getSelectedId(4)
        val effectInfo = (mDataModel as BeautyModel).findEffectById(selectedId)
        if (effectInfo != null) {
            effectInfoMap.put(tabType, effectInfo)
            emitUiState(
                "set_default_value",
                FilterConfig.getLevel(effectInfo.effectId.toLong(), 90001L)
            )
            val level = getFaceAdjustConfigById(configId).getLevel(90001L)
            val face = FaceModelData("", level, 0L, 0)
            emitUiState("set_face_model_level", face)
        }
        MethodCollector.o(86968)
    }

    /**
     * Current tab index, compared against BeautyFilterFragment's tab indexes; hideFaceBar treats 0
     * as the fine-tuning tab.
     */
    var tabType = 0
    /**
     * Id passed to getFaceAdjustConfigById by applyFaceModelDefaults.
     */
    var configId: Long = 0
    /**
     * One-entry cache that belongs to getFaceAdjustConfigById.
     */
    var faceAdjustConfig: FilterParams? = null
    /**
     * The last count delivered to bodyCountListener, stored even when the body tab is not current.
     */
    var bodyDetectState = 0
    /**
     * The last face count seen on the body tab, so the tip is re-emitted only when the count
     * changes.
     */
    var faceCount = 0
    /**
     * This class only ever sets it to true, in handleDeepLink.
     */
    var deepLinkActive = false
    /**
     * Maps tab index to the last effect chosen on that tab; a tab without a choice yields null.
     */
    val effectInfoMap = SparseArray<EffectInfo2>()

    /**
     * Applies the effect, records it as selected and stores it for the current tab, then updates
     * one FreeTrialDialog flag. Type 23 is checked before the special ids. Example: id 90034 with
     * BeautyLevelStore.level9 non-zero calls updateVipType(true, 9). For type 65, template ids
     * other than 900097 and 900092 update nothing.
     */
    fun onEffectSelected(effectInfo: EffectInfo2) {
        MethodCollector.i(86962)
        applyEffectInfo(effectInfo)
        setSelectedId(effectInfo.effectId.toLong())
        effectInfoMap.put(tabType, effectInfo)
        val detailType = effectInfo.detailType
        if (detailType == 23) {
            val level = FilterStrengthDictionary.getInstance()
                .queryStrengthForType("", 23, false)
            FreeTrialDialog.updateColorCorrectionSelected(level != 0)
        } else if (isSpecialEffectId(effectInfo.effectId.toLong())) {
            FreeTrialDialog.updateVipType(
                isEffectEnabled(effectInfo.effectId.toLong()),
                getBodyEffectCode(effectInfo.effectId.toLong())
            )
        } else {
            when (detailType) {
                60 -> FreeTrialDialog.updateRhinoplastySelected(
                    RhinoplastyLevelStore.isAdjusted()
                )

                65 -> {
                    val faceTemplateId = effectInfo.effectIdAsLong
                    when (faceTemplateId) {
                        900097L -> FreeTrialDialog.updatePupilSelected(
                            LevelConfig.isCustomized900097()
                        )

                        900092L -> FreeTrialDialog.updateEyeDownSelected(
                            LevelConfig.isCustomized900092()
                        )
                    }
                }

                62 -> FreeTrialDialog.updateAegyoSelected(
                    IdLevelCache.getIdLevel(
                        effectInfo.effectId
                    ) != 0
                )

                64 -> {
                    val level = FilterStrengthDictionary.getInstance()
                        .queryStrengthForType(effectInfo.effectId, 64, false)
                    FreeTrialDialog.updateSkinColorSelected(level != 0 && SubscribeConfig.isSkinColorLocked(effectInfo.effectIdAsLong))
                }

                else -> {}
            }
        }
        MethodCollector.o(86962)
    }

    /**
     * Returns exactly what SubscribeConfig.isEffectLocked reports for the effect.
     */
    fun isSubscribed(effectInfo: EffectInfo2): Boolean {
        MethodCollector.i(86964)
        val subscribed = SubscribeConfig.isEffectLocked(effectInfo)
        MethodCollector.o(86964)
        return subscribed
    }

    /**
     * Reads the entry for the current tabType at each access, so switching tabs changes the
     * result.
     */
    val currentEffectInfo: EffectInfo2?
        get() {
            MethodCollector.i(86966)
            val effectInfo = effectInfoMap[tabType]
            MethodCollector.o(86966)
            return effectInfo
        }

    /**
     * Reconciles the tab's entry with SelectedFilterStorage. Example: the map holds id 10 but
     * storage holds 12 for the same detailType, so 12 is applied, replaces the entry, and
     * chooseId(sceneId, 12) is emitted. If 12 is not in the model, the entry stays but chooseId is
     * still sent.
     */
    override fun onFirstShow() {
        MethodCollector.i(86961)
        val panelVisibility: Boolean = true
        faceBarVisible = panelVisibility
        EffectApplyTracker.currentEffectTag = "beauty"
        var effectInfo = effectInfoMap[tabType]
        if (effectInfo != null) {
            emitUiState("show_vip_banner", effectInfo)
            val savedId = SelectedFilterStorage.getInstance().getFilterId(effectInfo.detailType)
            val currentId = effectInfo.effectIdAsLong
            if (savedId == null || savedId != currentId) {
                val selectedItem = (mDataModel as BeautyModel).findEffectById(savedId)
                if (selectedItem != null) {
                    emitUiState("beauty_apply_effect", selectedItem)
                    val selectInfo = selectedItem
                    Logger.i(
                        "BeautyViewModel",
                        "showPanel: change panel select status in other scene, before: name = ${effectInfo.displayName}, id = ${effectInfo.effectId}; after: name = ${selectInfo.displayName}, id = ${selectInfo.effectId}"
                    )
                    effectInfoMap.put(tabType, selectInfo)
                    effectInfo = selectInfo
                }
                emitUiState("chooseId", Pair(getTabSceneId(), savedId))
            }
        }
        val isDownloadedForAdjust = effectInfo


        // The adjust bar is shown only when an effect exists and isValid() returns false.
        if (isDownloadedForAdjust != null && !isDownloadedForAdjust.isValid()) {
            emitUiState("show_adjust_face_bar", true)
        } else {
            emitUiState("show_adjust_face_bar", false)
        }
        val selectAssist = FilterSelectAssist.getInstance()
        filterSelected = selectAssist.isEnabled
        emitUiState("notify_style_select", Pair(filterSelected, tabType))
        // On the makeup tab an active style selection overrides the adjust bar with hidden;
        // otherwise the brand tip is shown.
        if (tabType == BeautyFilterFragment.getMakeupTabIndex()) {
            if (filterSelected) {
                emitUiState("show_adjust_face_bar", false)
            } else {
                emitUiState("show_brand_tip", true)
            }
        }
        // Registration here is paired with removal in hideFaceBar under the same GPU check.
        if (BodyBeautyConfig.isGpuSupported()) {
            BodyCountTracker.addListener(bodyCountListener)
            FaceInfoStore.addListener(faceInfoListener)
            if (tabType == BeautyFilterFragment.getBodyTabIndex()) {
                emitUiState("show_body_detect_tip", true)
            }
        }
        MethodCollector.o(86961)
    }

    /**
     * Reports that the panel was put away only when dirty is false, naming it finetuning for tab
     * 0, repair for the makeup tab and body for any other tab. Then removes the listeners and
     * hides the brand tip and banner.
     */
    override fun hideFaceBar() {
        MethodCollector.i(86967)
        super.hideFaceBar()
        if (!dirty) {
            val panelName = if (tabType == 0) {
                "finetuning"
            } else if (tabType == BeautyFilterFragment.getMakeupTabIndex()) {
                "repair"
            } else {
                "body"
            }
            PanelReporter.reportPanelPutawayByScreen(panelName)
        }
        if (BodyBeautyConfig.isGpuSupported()) {
            BodyCountTracker.removeListener(bodyCountListener)
            FaceInfoStore.removeListener(faceInfoListener)
        }
        emitUiState("hide_brand_tip", true)
        emitUiState("collapseBrandLabelBanner", true)
        MethodCollector.o(86967)
    }

    /**
     * Reuses the cached params when their id matches, otherwise calls
     * FilterConfig.getOrCreateParams and replaces the cache. Example: ids 5, 5 need one lookup;
     * ids 5, 6, 5 need three.
     */
    fun getFaceAdjustConfigById(effectId: Long): FilterParams {
        MethodCollector.i(86965)
        val currentConfig = faceAdjustConfig
        val config =
            if (currentConfig != null && currentConfig.id.toLong() == effectId) currentConfig else FilterConfig.getOrCreateParams(
                effectId
            ).also { faceAdjustConfig = it }
        MethodCollector.o(86965)
        return config
    }

    fun findEffectById(effectId: Long): EffectInfo2? {
        MethodCollector.i(86974)
        val effectById = (mDataModel as BeautyModel).findEffectById(effectId)
        MethodCollector.o(86974)
        return effectById
    }

    /**
     * True only for 90026, 90034 or 90028 when level1, level9 or level3 respectively is non-zero;
     * every other id returns false. Each return closes the MethodCollector.i call with a matching
     * o.
     */
    fun isEffectEnabled(effectId: Long): Boolean {
        MethodCollector.i(86963)
        if (effectId == 90026L && BeautyLevelStore.level1 != 0) {
            MethodCollector.o(86963)
            return true
        }
        if (effectId == 90034L && BeautyLevelStore.level9 != 0) {
            MethodCollector.o(86963)
            return true
        }
        if (effectId == 90028L && BeautyLevelStore.level3 != 0) {
            MethodCollector.o(86963)
            return true
        }
        MethodCollector.o(86963)
        return false
    }

    /**
     * Whether the body-detect tip is wanted, sent the way the body listeners send it.
     */
    fun setNeedShowBodyTip(show: Boolean) {
        emitUiState("show_body_detect_tip", show)
    }

    /**
     * Uses the same condition the listeners check before emitting the body tip.
     */
    fun isBodyDetectEnabled(): Boolean {
        MethodCollector.i(86973)
        val enabled = BodyBeautyConfig.isGpuSupported() && tabType == BeautyFilterFragment.getBodyTabIndex()
        MethodCollector.o(86973)
        return enabled
    }

    /**
     * Example: 90028 maps to 17. onEffectSelected calls this only for the three special ids, so -1
     * is not reached from there.
     */
    fun getBodyEffectCode(effectId: Long): Int {
        return when (effectId) {
            90026L -> 16
            90034L -> 9
            90028L -> 17
            else -> -1
        }
    }

    /**
     * Uses the same tab-to-scene mapping as handleDeepLink, so a restored chooseId matches one
     * sent after a deep link.
     */
    private fun getTabSceneId(): Int {
        MethodCollector.i(86958)
        val sceneId = when (tabType) {
            BeautyFilterFragment.getMakeupTabIndex() -> 2
            BeautyFilterFragment.getBodyTabIndex() -> 11
            else -> 1
        }
        MethodCollector.o(86958)
        return sceneId
    }

    /**
     * The same three ids that isEffectEnabled and getBodyEffectCode handle.
     */
    private fun isSpecialEffectId(effectId: Long): Boolean {
        return effectId == 90026L || effectId == 90028L || effectId == 90034L
    }

    /**
     * Emits the tip on every count change while on the body tab, including repeats of the same
     * count.
     */
    private val bodyCountListener = object : OnBodyCountListener {
        override fun onBodyCountChanged(count: Int) {
            MethodCollector.i(86979)
            bodyDetectState = count
            if (BodyBeautyConfig.isGpuSupported() && tabType == BeautyFilterFragment.getBodyTabIndex()) {
                emitUiState("show_body_detect_tip", true)
            }
            MethodCollector.o(86979)
        }
    }

    /**
     * Ignores both arguments and reads the count from FaceInfoStore. Example: on the body tab, a
     * count going from 1 to 1 emits nothing and 1 to 2 emits once.
     */
    private val faceInfoListener = object : OnFaceInfoListener {
        override fun onFaceInfoChanged(
            attributeInfo: VEFaceAttributeInfo?,
            detectInfo: VEFaceDetectInfo?
        ) {
            MethodCollector.i(86980)
            val currentFaceCount = FaceInfoStore.getFaceCount()
            if (BodyBeautyConfig.isGpuSupported() && tabType == BeautyFilterFragment.getBodyTabIndex()) {
                if (faceCount != currentFaceCount) {
                    faceCount = currentFaceCount
                    emitUiState("show_body_detect_tip", true)
                }
            }
            MethodCollector.o(86980)
        }
    }

    companion object
}
