/*
 * Drives a camera-preview adjustment panel with a beauty tab, an optional body tab and an optional
 * makeup tab, each backed by a BeautyPanelAdapter stored in adapters under the keys 1, 11 and 2.
 * Data arrives through two LiveData streams on BeautyViewModel: panel-state updates fill the
 * adapters and run onDataLoaded once per page type, and uiState keys route to methods such as
 * applyEffect, updateAdjustBar and selectTab. Picking an item goes through applyEffect into
 * updateAdjustBar, which shows the stored level; dragging the bar writes through saveLevel, and
 * releasing it writes through the confirm branch of levelChangedCallback. Build it with
 * newInstance, and run load before initListeners.
 */
package com.draletro.beauty.mc.preview.panel.module.beauty

import android.content.DialogInterface
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.collection.LongSparseArray
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.util.view.EffectsButton
import com.google.android.material.tabs.TabLayout
import com.lorsavia.liteinternational.R
import com.lemon.dataprovider.BeautyEffectProvider
import com.lemon.dataprovider.BodyProviderImpl
import com.lemon.dataprovider.config.BeautyLevelStore
import com.lemon.dataprovider.config.FilterConfig
import com.lemon.dataprovider.config.FilterSceneConfig
import com.lemon.dataprovider.config.IdLevelCache
import com.lemon.dataprovider.config.LevelConfig
import com.lemon.dataprovider.config.RhinoplastyLevelStore
import com.lemon.dataprovider.filter.FilterStrengthDictionary
import com.lemon.dataprovider.panel.DataCacheManager
import com.lemon.faceu.common.core.FuCore
import com.bytedance.effect2.ExceptionReporter
import com.lm.components.utils.DensityUtils
import com.draletro.beauty.data.AdjustRecorder
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.event.BodyDetectTipEvent
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.mc.preview.panel.module.FirstApplyEffectManager
import com.draletro.beauty.mc.preview.panel.module.badge.PanelBadgeView
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelFragment
import com.draletro.beauty.mc.preview.panel.module.base.DataProvider
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelViewModel
import com.draletro.beauty.mc.preview.panel.module.base.PanelItemList
import com.draletro.beauty.mc.preview.panel.module.base.PanelCallback
import com.lorsavia.lite.creator.bean.PanelType
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage
import com.draletro.beauty.mc.preview.panel.module.bean.FaceModelData
import com.draletro.beauty.mc.preview.panel.module.pure.FilterSelectAssist
import com.draletro.beauty.panel.report.PanelReporter
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog
import com.draletro.beauty.subscribe.ui.widget.FreeTrialBanner
import com.draletro.beauty.uiwidget.view.EffectsButtonContainer
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar
import com.draletro.beauty.uiwidget.widget.ConfirmDialog
import com.draletro.beauty.view.fold.adapter.OnGroupFoldListener
import com.lm.components.log.Logger
import com.lm.components.subscribe.RequestListener
import com.lm.components.subscribe.SubscribeManager
import com.lm.components.utils.ViewReportHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Panel fragment whose view model is always a BeautyViewModel: createViewModel returns one, and
 * every use in this class casts getViewModel() to it before reading tabType, currentEffectInfo or
 * configId.
 */
class BeautyFilterFragment : BasePanelFragment<BasePanelViewModel<*>>() {
    /**
     * Set only by newInstance. When false, onValueConfirmed skips every adjust report but still
     * saves the level; isShowBrandEntrance hands the same value to the base class.
     */
    var showBrandEntrance: Boolean = false
    var panelLayout: BeautyPanelLayout? = null
    /**
     * Holds the tab adapters keyed by page type: 1 for beauty, 2 for makeup and 11 for body. The
     * same keys arrive as PageResult.pageType and as chooseItem's typeId, so updateDataList and
     * onDataLoaded route data to an adapter by key alone.
     */
    val adapters = SparseArray<BeautyPanelAdapter>(3)
    private var originalButton: ImageButton? = null
    private lateinit var mResetContainer: EffectsButtonContainer
    private var resetButton: EffectsButton? = null
    private var resetTextView: TextView? = null
    private var panelDownButton: EffectsButton? = null
    private var resetDialog: ConfirmDialog? = null
    private var disableTipView: TextView? = null
    private var dividerView: View? = null
    private var bodyDetectTipView: TextView? = null
    /**
     * Lateinit and assigned only in newInstance; reading it earlier throws
     * UninitializedPropertyAccessException. Nearly every level change, effect pick and reset ends
     * in a call on it.
     */
    lateinit var mFilterBarActionLsn: PanelCallback
    var makeupTipController: BrandTipView? = null
    private var brandBannerLayout: BrandBannerLayout? = null
    private var tabLayout: TabLayout? = null
    /**
     * Read once in load to choose the tab set, so enableTabLayout must be called before load runs;
     * setting it later rebuilds no tabs.
     */
    private var onlyBeautyAndBody = false
    /**
     * Set from the panel-state observer when the makeup page reports error code 1024, cleared by
     * any other result. While set, selecting the makeup tab shows panel state 4 and hides the
     * adjust bar instead of the list.
     */
    var makeupNetworkError: Boolean = false
    /**
     * Same rule as makeupNetworkError for the body page; it also suppresses the body detect tip in
     * updateBodyDetectTip.
     */
    var bodyNetworkError = false
    /**
     * Tracks whether a makeup brand group is open. The brand banner can be shown only when this is
     * true, the makeup tab is active and the panel is showing.
     */
    var brandGroupExpanded = false
    /**
     * Page types whose first data arrival has already run onDataLoaded. The scene-change listener
     * clears it, so the reloaded lists restore their selections once more.
     */
    var loadedTypes = HashMap<Int, Boolean>()
    /**
     * True between showPanel and hidePanel. setBrandBannerVisible refuses to show the banner while
     * it is false, and a scene change re-shows the panel only when it is true.
     */
    private var isPanelShowing = false
    private var isBodyBeautyDisabled = false
    /**
     * Id of the effect last passed to showSubscribeTip. It starts at -2 so the first paid effect
     * always gets its tip, while picking the same id again shows no new tip.
     */
    private var lastTipEffectId = -2L
    /**
     * Redraws every adapter when a subscription request succeeds with code 11. Failures are
     * ignored.
     */
    private val subscribeCallback: RequestListener = object : RequestListener {
        override fun onFailure(i: Int, `object`: JSONObject?, s: String) {}

        override fun onSuccess(i: Int, `object`: JSONObject?) {
            if (i == 11) {
                if (adapters.size() > 0) {
                    val size = adapters.size()

                    for(index in 0 until size step(1)) {
                        val type = adapters.keyAt(index)
                        // Each redraw is posted to contentView, so it runs on that view's message
                        // queue rather than on the callback's thread; with no content view nothing
                        // is redrawn. The adapter is looked up again when the posted block runs.
                        contentView?.post {
                            adapters.get(type)?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on each FilterSceneChangeEvent: the cached scene parameters and all adapter data are
     * dropped and the filter list reloads. Clearing loadedTypes makes the next data update for
     * each page call onDataLoaded again, so each tab restores its selection for the new scene.
     */
    private val sceneChangeListener: EventListener = object : EventListener {
        override fun onEvent(event: BaseEvent): Boolean {
            FilterConfig.cachedParams = null
            loadedTypes.clear()

            val size = adapters.size()

            for(index in 0 until size step(1)) {
                val adapter = adapters.valueAt(index)
                adapter?.clear()
            }

            (getViewModel() as BeautyViewModel).loadFilterList()
            // The panel is re-shown only if it was open, so a scene change while hidden leaves it
            // hidden.
            if (isPanelShowing) {
                showPanel()
            }

            return false
        }
    }

    private val resetClickListener = object : EffectsButton.ClickEffectListener {
        override fun onEffectClick() {
            showResetConfirm()
        }
    }
    /**
     * Routes each tab change through three cases: makeup, body (only when the GPU check passes)
     * and any other index handled as beauty. Each case reports the click, picks a panel state and
     * adjust bar and calls selectTabPosition. Afterwards the VIP banner and the style-disable tip
     * are refreshed for the new tab, except on the network-error paths, which return early and
     * skip both.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab) {

        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            (getViewModel() as BeautyViewModel).tabType = tab.position
            // The makeup index comes from the companion, which load raises from 1 to 2 when a body
            // tab exists; the banner needs both the makeup tab and an open brand group.
            setBrandBannerVisible((getViewModel() as BeautyViewModel).tabType == getMakeupTabIndex() && brandGroupExpanded)

            if ((getViewModel() as BeautyViewModel).tabType != getMakeupTabIndex()) {
                makeupTipController?.hideTip()
            }
            if (isMakeupTab()) {
                PanelReporter.reportRepairOptionClick((getViewModel() as BeautyViewModel).deepLinkActive, (getViewModel() as BeautyViewModel).deepLinkCategory, (getViewModel() as BeautyViewModel).deepLinkSourceName, sceneSource)
                // On a makeup network error the error state is kept: forceReset true stops
                // selectTabPosition from switching the panel type back to the list.
                if (makeupNetworkError) {
                    setPanelState(4)
                    showAdjustBar(false)
                    selectTabPosition((getViewModel() as BeautyViewModel).tabType, true)
                    return
                }
                setPanelState(2)
                // While a style filter is selected the makeup level bar stays hidden; otherwise
                // the current effect's level is shown and a brand tip may appear.
                if ((getViewModel() as BeautyViewModel).filterSelected) {
                    showAdjustBar(false)
                } else {
                    val effect = (getViewModel() as BeautyViewModel).currentEffectInfo
                    updateAdjustBar(effect)
                    showBrandTip()
                }
                selectTabPosition((getViewModel() as BeautyViewModel).tabType, false)
            } else if (BodyBeautyConfig.isGpuSupported() && (getViewModel() as BeautyViewModel).tabType == getBodyTabIndex()) {
                PanelReporter.reportBodyOptionClick((getViewModel() as BeautyViewModel).deepLinkActive, (getViewModel() as BeautyViewModel).deepLinkCategory, (getViewModel() as BeautyViewModel).deepLinkSourceName, sceneSource)
                (getViewModel() as BeautyViewModel).setNeedShowBodyTip(false)
                updateBodyDetectTip()
                if (bodyNetworkError) {
                    setPanelState(4)
                    showAdjustBar(false)
                    selectTabPosition((getViewModel() as BeautyViewModel).tabType, true)
                    return
                }
                setPanelState(5)
                val effect = (getViewModel() as BeautyViewModel).currentEffectInfo
                // With no current body effect, applyDefaultEffects applies the stored filter and
                // body effect, which also fills the adjust bar.
                if (effect == null) {
                    applyDefaultEffects()
                } else {
                    updateAdjustBar(effect)
                }
                selectTabPosition((getViewModel() as BeautyViewModel).tabType, false)
            } else {
                PanelReporter.reportFinetuningOptionClick((getViewModel() as BeautyViewModel).deepLinkActive, (getViewModel() as BeautyViewModel).deepLinkCategory, (getViewModel() as BeautyViewModel).deepLinkSourceName, false, sceneSource)
                val effect = (getViewModel() as BeautyViewModel).currentEffectInfo
                updateAdjustBar(effect)
                selectTabPosition((getViewModel() as BeautyViewModel).tabType, false)
            }

            updateVipBanner((getViewModel() as BeautyViewModel).currentEffectInfo)
            onStyleSelect((getViewModel() as BeautyViewModel).filterSelected, (getViewModel() as BeautyViewModel).tabType)
        }

    }

    /**
     * Connects the FaceModeLevelAdjustBar to storage. onValueChanged fires for each step of a drag
     * and writes through saveLevel; onValueConfirmed fires on release and writes through the save
     * and apply variants of the same stores. Both must agree on which store owns a given effect's
     * level.
     */
    private val levelChangedCallback: FaceModeLevelAdjustBar.OnLevelChangeListener = object : FaceModeLevelAdjustBar.OnLevelChangeListener {
        // Releasing the bar closes the brand tip and collapses the banner.
        override fun onTouchEnd() {
            makeupTipController?.hideTip()
            collapseBrandBanner(true)
        }

        override fun onValueChanged(level: Int) {
            // 0 is View.VISIBLE, so the value text is shown and the bar stays visible during the
            // drag.
            setAdjustTextVisible(0)
            showAdjustBar(true)

            saveLevel(level)

            val effect = (getViewModel() as BeautyViewModel).currentEffectInfo
            effect?.let { currentEffect ->
                AdjustRecorder.recordAdjust(currentEffect.detailType)

                // For local items, the free-trial dialog's VIP type follows whether the view model
                // reports the effect as enabled, keyed by its body effect code.
                if (currentEffect.isLocal) {
                    FreeTrialDialog.updateVipType((getViewModel() as BeautyViewModel).isEffectEnabled(currentEffect.effectId.toLong()), (getViewModel() as BeautyViewModel).getBodyEffectCode(currentEffect.effectId.toLong()))
                }
            }
        }

        override fun onValueConfirmed(level: Int) {
            val effect = (getViewModel() as BeautyViewModel).currentEffectInfo
            if (effect != null) {
                // Reports go out only when showBrandEntrance is set; the tab picks the beauty,
                // body or makeup report.
                if (showBrandEntrance) {
                    if ((getViewModel() as BeautyViewModel).tabType == getBeautyTabIndex()) {
                        PanelReporter.reportFinetuningAdjust(effect, level)
                    } else if (BodyBeautyConfig.isGpuSupported() && (getViewModel() as BeautyViewModel).tabType == getBodyTabIndex()) {
                        PanelReporter.reportBodyDetailAdjust(effect.effectId.toLong(), level)
                    } else {
                        PanelReporter.reportRepairAdjust(effect.detailType, effect.effectId, effect.remarkName, level)
                    }
                }
                // Order matters for local items: the body-tab check comes first, so on the body
                // tab even ids 90036 and 90026 go to BeautyLevelStore. For example, a local item
                // with detailType 60 on the beauty tab skips the first three cases and is saved to
                // RhinoplastyLevelStore under its numeric id.
                val isBeautyItem = effect.isLocal
                if (isBeautyItem) {
                    if (BodyBeautyConfig.isGpuSupported() && (getViewModel() as BeautyViewModel).tabType == getBodyTabIndex()) {
                        BeautyLevelStore.saveLevelForType(effect.effectId.toLong(), level)
                        // The banner is refreshed after a body change only when VIP type 7 is
                        // selected in the free-trial dialog.
                        if (FreeTrialDialog.isVipTypeSelected(7)) {
                            updateVipBanner(effect)
                        }
                        return
                    } else if(effect.effectId.toLong() == 90036L) {
                        FilterSceneConfig.setBeautyClearLevel(level)
                        return
                    } else if(effect.effectId.toLong() == 90026L) {
                        BeautyLevelStore.saveLevelForType(90026L, level)
                        if (FreeTrialDialog.isVipTypeSelected(16)) {
                            updateVipBanner(effect)
                        }
                        return
                    } else if (effect.detailType == 60) {
                        RhinoplastyLevelStore.saveLevelForType(effect.getNumericId(), level)
                        mFilterBarActionLsn.onItemChanged(60, effect.getNumericId())
                        return
                    } else if (effect.detailType != -100) {
                        if (effect.detailType == 4) {
                            // For detailType 4 the level is applied to key 90001 of the current
                            // configId rather than to the effect id, and the callback gets 90001
                            // and the level.
                            FilterConfig.applyLevel((getViewModel() as BeautyViewModel).configId, 90001L, FilterConfig.getOrCreateParams((getViewModel() as BeautyViewModel).configId))
                            mFilterBarActionLsn.onItemChanged(90001L, level)
                        } else if (effect.detailType == 62) {
                            // A VIP custom makeup level is saved only if the user holds permission
                            // for type 19; otherwise the cache keeps its previous value, but the
                            // change is still reported.
                            if (!isVipCustomMakeup(effect) || hasVipPermission(19)) {
                                IdLevelCache.saveIdLevel(effect.effectId, level)
                            }
                            mFilterBarActionLsn.onItemChanged(62, effect.getNumericId())
                        } else {
                            if (effect.detailType == 65) {
                                LevelConfig.saveLevel(effect.getNumericId(), level)
                                mFilterBarActionLsn.onItemChanged(65, effect.getNumericId())
                            } else {
                                // For VIP smart effects (type 64) the level is persisted only with
                                // permission 21; otherwise the last argument tells FilterStrengthDictionary
                                // not to save it.
                                val save = if (isVipSmartEffect(effect)) hasVipPermission(21) else true
                                FilterStrengthDictionary.getInstance().setStrengthForType("" + effect.effectId.toLong().toString(), effect.detailType, level, save)
                                mFilterBarActionLsn.onItemChanged(effect.detailType, effect.effectId.toLong())
                            }
                        }
                    } else {
                        FilterConfig.applyLevel((getViewModel() as BeautyViewModel).configId, effect.effectId.toLong(), FilterConfig.getOrCreateParams((getViewModel() as BeautyViewModel).configId))
                        mFilterBarActionLsn.onItemChanged(effect.effectId.toLong(), level)
                    }
                } else {
                    // Non-local effects skip the body, 90036, 90026, 60 and 65 cases and choose
                    // only between types 4, 62 and the strength dictionary. For type 4 the effect
                    // id itself is the first argument to applyLevel, with parameters taken from
                    // the current configId.
                    if (effect.detailType == 4) {
                        FilterConfig.applyLevel(effect.effectId.toLong(), 90001L, FilterConfig.getOrCreateParams((getViewModel() as BeautyViewModel).configId))
                    } else if (effect.detailType == 62) {
                        if (!isVipCustomMakeup(effect) || hasVipPermission(19)) {
                            IdLevelCache.saveIdLevel(effect.effectId, level)
                        }
                        mFilterBarActionLsn.onItemChanged(62, effect.getNumericId())
                    } else {
                        val save = if (isVipSmartEffect(effect)) hasVipPermission(21) else true
                        FilterStrengthDictionary.getInstance().setStrengthForType("" + effect.effectId.toLong().toString(), effect.detailType, level, save)
                        mFilterBarActionLsn.onItemChanged(effect.detailType, effect.effectId.toLong())
                    }
                }

                // Reached by every path except the four that return above (body tab, 90036, 90026
                // and detailType 60); the banner refreshes only when VIP type 2 is selected.
                if (FreeTrialDialog.isVipTypeSelected(2)) {
                    updateVipBanner(effect)
                }
            }
        }

    }

    /**
     * Touch handler for the original-compare button: it clears the brand tip and banner, then
     * passes the event to onOriginalTouch, whose false result leaves the button's own touch
     * handling active.
     */
    private val touchListener = View.OnTouchListener { _, event ->
        makeupTipController?.hideTip()
        collapseBrandBanner(true)
        onOriginalTouch(event)
    }
    /**
     * Click on the panel-down button. It reports which section was collapsed, and dirty is true
     * only while the report is made. Tab 0 reports finetuning, the current makeup index reports
     * repair, and any other index reports body.
     */
    private val contrastListener: EffectsButton.ClickEffectListener = object : EffectsButton.ClickEffectListener {
        override fun onEffectClick() {
            (getViewModel() as BeautyViewModel).dirty = true
            when {
                (getViewModel() as BeautyViewModel).tabType == 0 -> {
                    PanelReporter.reportPanelPutawayByButton("finetuning")
                }
                (getViewModel() as BeautyViewModel).tabType == getMakeupTabIndex() -> {
                    PanelReporter.reportPanelPutawayByButton("repair")
                }
                else -> {
                    PanelReporter.reportPanelPutawayByButton("body")
                }
            }
            (getViewModel() as BeautyViewModel).dirty = false
        }
    }

    /**
     * Shows a brand tip when the makeup list comes to rest (state 0, RecyclerView's idle state)
     * and hides it when the user starts dragging (state 1); the settling state does neither.
     */
    private val makeupScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            Logger.d("BeautyFilterFragment", "onScrollStateChanged" + newState)
            if (newState == 0) {
                showBrandTip()
            }

            if (newState == 1) {
                makeupTipController?.hideTip()
            }
        }

    }

    /**
     * Fold events from the makeup adapter. onExpand reports the icon click and whether the
     * expanded group is the one whose tip BrandTipManager is showing; onCollapse hides the banner.
     */
    private val groupFoldListener: OnGroupFoldListener = object : OnGroupFoldListener {
        override fun onExpand(group: PanelItemList<*>) {
            brandGroupExpanded = true
            val groupInfo: BeautyItem = group as BeautyItem
            makeupTipController?.hideTip()
            // showBrandTip only launches a coroutine on the main dispatcher, which runs after this
            // listener returns, so the checks below read BrandTipManager before any new tip is
            // picked.
            showBrandTip()
            if (BrandTipManager.isShowing) {
                val tipGroupId = BrandTipManager.lastShowId
                val brandId = groupInfo.getEffectId()
                // Only a tip for this same brand counts; when getEffectId is null the click is
                // reported without tip text.
                if (brandId != null && tipGroupId == brandId) {
                    val id = groupInfo.getEffectId()
                    PanelReporter.reportRepairIconClick(id, true, BrandTipManager.lastShowTip)
                } else {
                    PanelReporter.reportRepairIconClick(groupInfo.getEffectId(), false, "")
                }
            } else {
                PanelReporter.reportRepairIconClick(groupInfo.getEffectId(), false, "")
            }
        }

        override fun onCollapse(group: PanelItemList<*>) {
            brandGroupExpanded = false
            setBrandBannerVisible(false)
        }

    }

    /**
     * The tab indices live in the companion, so every instance of the fragment shares them. load
     * raises MAKEUP_TAB_INDEX to MAKEUP_TAB_INDEX_WITH_BODY (2) when a body tab is added, and
     * nothing in this class sets it back.
     */
    companion object {
        private val PANEL_MIN_HEIGHT = DensityUtils.dpToPx(205f)
        @JvmField var MAKEUP_TAB_INDEX = 1
        @JvmField var MAKEUP_TAB_INDEX_WITH_BODY = 2
        @JvmField var BEAUTY_TAB_INDEX = 0
        @JvmField var BODY_TAB_INDEX = 1
        /**
         * Effect ids whose VIP level hint has already been applied. As a companion map it lasts
         * for the process, so each hint fires once per id across all fragment instances.
         */
        @JvmField val vipTipShownIds = HashMap<String, Boolean>()

        fun getMakeupTabIndex(): Int {
            return MAKEUP_TAB_INDEX
        }

        fun getBeautyTabIndex(): Int {
            return BEAUTY_TAB_INDEX
        }

        fun getBodyTabIndex(): Int {
            return BODY_TAB_INDEX
        }

        @JvmStatic
        fun newInstance(mFilterBarActionLsn: PanelCallback, showBrandEntrance: Boolean): BeautyFilterFragment {
            val beautyFilterFragment = BeautyFilterFragment()
            beautyFilterFragment.mFilterBarActionLsn = mFilterBarActionLsn
            beautyFilterFragment.showBrandEntrance = showBrandEntrance
            return beautyFilterFragment
        }
    }

    /**
     * Two observers bound to the fragment's lifecycle. uiState carries commands keyed by string,
     * and each value is cast with as to the class that key expects, so a value of another class
     * throws ClassCastException. panelState carries data-list updates.
     */
    override fun observeData() {
        (getViewModel() as BeautyViewModel).getUiState().observe(this, Observer {
            when(it.key) {
                "change_filter" -> {
                    mFilterBarActionLsn.onEffectDownloaded(it.value as EffectInfo2)
                }
                "set_default_value" -> {
                    setDefaultValue(true, it.value as Int)
                }
                "notify_style_select" -> {
                    val value = it.value as Pair<Boolean, Int>
                    onStyleSelect(value.first, value.second)
                }
                "set_face_model_level" -> {
                    val data = it.value as FaceModelData
                    setFaceModelLevel(data.id, data.length, data.color)
                }
                "chooseId" -> {
                    val data = it.value as Pair<Int, Long>
                    chooseItem(data.first, data.second)
                }
                "beauty_deeplink_set_value" -> {
                    val data = it.value as Pair<Long, String>
                    val currentEffectItem = (getViewModel() as BeautyViewModel).currentEffectInfo
                    // A deep-link level is applied only when it targets the current effect and the
                    // string is non-empty. The parsed level goes to the bar and then through
                    // onValueChanged and onValueConfirmed, the same path as a drag and release.
                    // For example, (90036, "60") while a local 90036 item is current on the beauty
                    // tab stores 60 through FilterSceneConfig twice.
                    if (currentEffectItem != null && currentEffectItem.getNumericId() == data.first && data.second != "") {
                        val level = Integer.parseInt(data.second)
                        with(adjustBar as FaceModeLevelAdjustBar) {
                            this.setFaceModelLevel(level)
                            if (this.getOnLevelChangeListener() != null) {
                                this.getOnLevelChangeListener()!!.onValueChanged(level)
                                this.getOnLevelChangeListener()!!.onValueConfirmed(level)
                            }
                        }
                    }
                }
                "setTabSelect" -> {
                    selectTab(it.value as Int)
                }
                "beauty_apply_effect" -> {
                    // The value is an effect id or an EffectInfo2. Id 900065 is skipped by
                    // returning from the observer lambda, and an id with no match in
                    // findEffectById applies nothing.
                    val start = System.currentTimeMillis()
                    val applied = if (it.value is Long) {
                        val effectId = it.value as Long
                        if (effectId == 900065L) {
                            return@Observer
                        }
                        (getViewModel() as BeautyViewModel).findEffectById(effectId)
                    } else if (it.value is EffectInfo2) {
                        it.value as EffectInfo2
                    } else {
                        null
                    }
                    applied?.let { effect ->
                        if ((SelectedFilterStorage.getInstance().getFilterId(21) ?: -1L) < 0L && effect.effectId.toLong() == 90026L) {
                            applyDefaultEffects()
                        }
                        // VIP effects are not applied for non-VIP users, and no timing is reported
                        // for them. The reported time is the milliseconds from reading the event
                        // to applyEffect returning.
                        if (!isBlockedVipEffect(effect)) {
                            applyEffect(effect)
                            if (start > 0L) {
                                PanelReporter.reportEffectApplyResult(System.currentTimeMillis() - start, "beauty", effect)
                            }
                        }
                    }
                }
                "style_cancel_effect" -> {
                    (getViewModel() as BeautyViewModel).storePanelValue(PanelType.PANEL_TYPE_STYLE, "style_cancel_effect", true)
                }
                "change_style" -> {
                    // change_style passes the flag to the callback and then records
                    // style_cancel_effect as true in the view model's style values, as the cancel
                    // key does.
                    mFilterBarActionLsn.onStyleChange(null, it.value as Boolean)
                    (getViewModel() as BeautyViewModel).storePanelValue(PanelType.PANEL_TYPE_STYLE, "style_cancel_effect", true)
                }
                "hide_panel" -> {
                    hidePanel()
                }
                "hide_brand_tip" -> {
                    makeupTipController?.hideTip()
                }
                "show_brand_tip" -> {
                    showBrandTip()
                }
                "on_login_state_change" -> {
                    onLoginStateChange(it.value as Boolean)
                }
                "collapseBrandLabelBanner" -> {
                    collapseBrandBanner(it.value as Boolean)
                }
                "show_adjust_face_bar" -> {
                    showAdjustBar(it.value as Boolean)
                }
                "beauty_move_center" -> {
                    moveToCenter(it.value as Int)
                }
                "beauty_group_move_position" -> {
                    moveGroupPosition(it.value as Int)
                }
                "style_apply_disable_config" -> {
                    onStyleDisableConfigChanged(it.value as String)
                }
                "show_body_detect_tip" -> {
                    updateBodyDetectTip()
                }
                "show_vip_banner" -> {
                    updateVipBanner(it.value as EffectInfo2)
                }
            }
        })

        (getViewModel() as BeautyViewModel).getPanelState().observe(this, Observer {
            // Page 2 is makeup and page 11 is body, matching the adapter keys. Error code 1024
            // sets that page's network-error flag and, if its tab is active, shows state 4; any
            // other code clears the flag and restores state 2 or 5.
            when(it.key) {
                "on_data_list_update" -> {
                    (it.value as DataProvider.PageResult<*>?)?.let { value ->
                        if (value.pageType == 2) {
                            if (value.errorCode == 1024) {
                                Logger.i("BeautyFilterFragment", "makeup network error")
                                makeupNetworkError = true
                                if (isMakeupTab()) {
                                    setPanelState(4)
                                    showAdjustBar(false)
                                    selectTabPosition((getViewModel() as BeautyViewModel).tabType, true)
                                }
                            } else {
                                makeupNetworkError = false
                                if (isMakeupTab()) {
                                    setPanelState(2)
                                }
                            }
                        } else if (value.pageType == 11) {
                            if (value.errorCode == 1024) {
                                Logger.i("BeautyFilterFragment", "body network error")
                                bodyNetworkError = true
                                if (BodyBeautyConfig.isGpuSupported() && (getViewModel() as BeautyViewModel).tabType == getBodyTabIndex()) {
                                    setPanelState(4)
                                    showAdjustBar(false)
                                    selectTabPosition((getViewModel() as BeautyViewModel).tabType, true)
                                }
                            } else {
                                bodyNetworkError = false
                                if (BodyBeautyConfig.isGpuSupported() && (getViewModel() as BeautyViewModel).tabType == getBodyTabIndex()) {
                                    setPanelState(5)
                                    // A body page that loads while the body tab is active with no
                                    // current effect has the defaults applied.
                                    if ((getViewModel() as BeautyViewModel).currentEffectInfo == null) {
                                        applyDefaultEffects()
                                    }
                                }
                            }
                        }
                        // Items are passed on even after an error, if present. The one-entry
                        // SparseArray is keyed by page type, so updateDataList picks the matching
                        // adapter.
                        if (value.items != null) {
                            updateDataList(SparseArray<Any?>(1).apply {
                                put(value.pageType, value.items)
                            }, null, null)
                        }
                        // onDataLoaded runs only for the first update of each page type, until a
                        // scene change clears loadedTypes; later updates only replace the
                        // adapter's data.
                        if (!loadedTypes.containsKey(value.pageType)) {
                            onDataLoaded(value.pageType)
                            loadedTypes.put(value.pageType, true)
                        }
                    }
                }
            }
        })
    }

    private fun setBrandBannerInfo(id: Long, recTraceId: String?, templateMattingId: String?,
                  makeupTraceId: String?, templateMakeupId: String?, makeupSegId: String?) {
        brandBannerLayout?.bind(id, recTraceId, templateMattingId, makeupTraceId, templateMakeupId, makeupSegId)
    }

    /**
     * True for a custom makeup (detailType 62) while VIP type 19 is selected in the free-trial
     * dialog; the level of such an item is saved on confirm only with permission 19.
     */
    fun isVipCustomMakeup(effect: EffectInfo2): Boolean {
        return effect.detailType == 62 && FreeTrialDialog.isVipTypeSelected(19)
    }

    /**
     * True for a detailType 64 effect whose numeric id SubscribeConfig reports as locked; such
     * levels are saved only with permission 21.
     */
    fun isVipSmartEffect(effect: EffectInfo2): Boolean {
        return effect.detailType == 64 && SubscribeConfig.isSkinColorLocked(effect.getNumericId())
    }

    /**
     * tabType picks the layout: -1 uses the left tab, 1 the right tab and any other value the
     * center tab, and the report description follows the layout. In the beauty-and-body mode load
     * passes 1 for the body tab, so that tab gets the right layout and its description.
     */
    private fun createTabView(tabType: Int, @StringRes stringId: Int): View {
        val view = if (tabType == -1) {
            LayoutInflater.from(context).inflate(R.layout.view_beauty_tab_left, null).apply {
                ViewReportHelper.setViewDescription(this, "BeautyBarBeauty")
            }
        } else if (tabType == 1) {
            LayoutInflater.from(context).inflate(R.layout.view_beauty_tab_right, null).apply {
                ViewReportHelper.setViewDescription(this, "BeautyBarMakeup")
            }
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_beauty_tab_center, null).apply {
                ViewReportHelper.setViewDescription(this, "BeautyBarBody")
            }
        }
        val tvTitle = view.findViewById<TextView>(R.id.tab_tv)
        tvTitle.text = getText(stringId)
        return view
    }

    /**
     * Themes 0 and 3 get ic_fold_n, ic_retry_n_w and white reset text; every other theme gets
     * ic_fold_n_w, ic_retry_n and the non-fullscreen reset color. Each view is skipped while still
     * null, and the tabs are restyled at the end.
     */
    private fun updateButtonStyle() {
        if (panelDownButton != null) {
            panelDownButton!!.setBackgroundResource(if (theme != 0 && theme != 3) {
                R.drawable.ic_fold_n_w
            } else {
                R.drawable.ic_fold_n
            })
        }

        if (resetTextView != null) {
            val colorId = if (theme == 0 || theme == 3) {
                R.color.white
            } else {
                R.color.main_not_fullscreen_reset_color
            }
            resetTextView!!.setTextColor(ContextCompat.getColor(FuCore.getCore().context, colorId))
        }

        if (resetButton != null) {
            resetButton!!.setBackgroundResource(if (theme != 0 && theme != 3) {
                R.drawable.ic_retry_n
            } else {
                R.drawable.ic_retry_n_w
            })
        }

        updateTabStyle()
    }

    override fun setClickCallback(clickLsn: EffectsButton.ClickEffectListener) {
        panelDownButton?.setOnClickEffectButtonListener(clickLsn)
    }

    /**
     * Colors each custom tab title: the selected tab gets the select color and the others get the
     * pick color, both chosen by theme 0 or 3 versus the rest. Tabs without a custom view are
     * skipped, the tab's parent padding is zeroed each pass, and the divider is recolored only
     * when the tab layout exists.
     */
    private fun updateTabStyle() {
        val context = FuCore.getCore().context
        if (tabLayout != null) {
            for (index in 0 until tabLayout!!.tabCount) {
                val tab = tabLayout!!.getTabAt(index) ?: continue
                val v = tab.customView ?: continue
                val tv = (v.findViewById<View>(R.id.tab_tv) as TextView)
                val pick = if (theme == 0 || theme == 3) {
                    ContextCompat.getColor(context, R.color.filter_text_color1)
                } else {
                    ContextCompat.getColor(context, R.color.filter_text_color2)
                }
                val select = if (theme == 0 || theme == 3) {
                    ContextCompat.getColor(context, R.color.filter_text_color)
                } else {
                    ContextCompat.getColor(context, R.color.app_color)
                }
                var color = pick
                if (tab.isSelected) {
                    color = select
                }

                tv.setTextColor(color)

                val parent = v.parent
                if (parent is ViewGroup) {
                    parent.setPadding(0, 0, 0, 0)
                }
            }

            if (dividerView != null) {
                if (theme == 0 || theme == 3) {
                    dividerView!!.setBackgroundColor(ContextCompat.getColor(FuCore.getCore().context, R.color.white_full_screen))
                } else {
                    dividerView!!.setBackgroundColor(ContextCompat.getColor(FuCore.getCore().context, R.color.divider_color))
                }

            }
        }

    }

    private fun setResetListener(touchListener: EffectsButton.ClickEffectListener, clickListener: View.OnClickListener) {
        resetButton?.setOnClickEffectButtonListener(touchListener)
        resetTextView?.setOnClickListener(clickListener)
    }

    private fun addTabSelectedListener(listener: TabLayout.OnTabSelectedListener) {
        tabLayout?.addOnTabSelectedListener(listener)
    }

    override fun setOnLevelChangeListener(listener: FaceModeLevelAdjustBar.OnLevelChangeListener) {
        (adjustBar as FaceModeLevelAdjustBar).setOnLevelChangeListener(listener)
    }

    /**
     * Any dialog still open is cancelled before a new one is built, so at most one reset dialog is
     * held; a touch outside it does not dismiss it.
     */
    private fun showResetDialog(positiveListener: DialogInterface.OnClickListener,
                   negativeListener: DialogInterface.OnClickListener) {
        resetDialog?.cancel()
        resetDialog = ConfirmDialog(context)
        resetDialog!!.apply {
            setContent(FuCore.getCore().context.getString(R.string.str_conform_reset_face_adjust_content))
            setConfirmText(FuCore.getCore().context.getString(R.string.str_conform_sure))
            setCancelListener(negativeListener)
            setConfirmListener(positiveListener)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    /**
     * Brings the views in line with a tab and needs the views found in load. Position 0 hides the
     * style-disable tip, and any other position clears the second_level_makeup badge cache bound
     * in load. forceReset true leaves the panel type alone, so an error state set just before
     * stays. The reset container shows only on tab 0 and, with GPU support, on the body tab; the
     * body detect tip is hidden on every other tab.
     */
    fun selectTabPosition(position: Int, forceReset: Boolean) {
        Logger.i("BeautyFilterFragment", "tab select position $position")
        tabLayout?.getTabAt(position)?.select()
        if (position == 0) {
            disableTipView!!.visibility = View.GONE
        } else {
            DataCacheManager.getInstance().clear("second_level_makeup")
        }

        if (!forceReset) {
            panelLayout?.setPanelType(position)
        }
        mResetContainer.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE

        if (BodyBeautyConfig.isGpuSupported() && position == BODY_TAB_INDEX) {
            disableTipView!!.visibility = View.GONE
            mResetContainer.visibility = View.VISIBLE
        } else {
            bodyDetectTipView!!.visibility = View.GONE
        }
        updateTabStyle()
    }

    /**
     * Runs in a coroutine on the main dispatcher after the caller returns. It needs the makeup
     * adapter (key 2) and its layout manager, and does nothing without them.
     */
    fun showBrandTip() {
        lifecycleScope.launch(Dispatchers.Main) {
            val adapter = adapters.get(2)
            val layoutManager = panelLayout?.getmMakeupsLm()
            if (adapter != null && layoutManager != null) {
                // pickTip chooses a group and its JSON. pos becomes that group's adapter position
                // (-1 when there is no tip), and tips stays empty if the JSON fails to parse, so
                // no tip is shown.
                val info = BrandTipManager.pickTip(adapter.getGroups())
                var pos = -1
                var tips = ""
                if (info == null) {
                    BrandTipManager.log("brand info is null")
                } else {
                    pos = adapter.getGroupPosition(info.first ?: -1L)
                    try {
                        val jsonObject = JSONObject(info.second)
                        tips = jsonObject.optString("brand_cat_tips")
                        makeupTipController!!.setContent(jsonObject.optString("brand_cat_icon"),
                                jsonObject.optString("brand_cat_tips_icon"), tips)
                    } catch (e: JSONException) {
                        ExceptionReporter.report(e)
                    }
                }
                var firstItem = layoutManager.findFirstVisibleItemPosition()
                val lastItem = layoutManager.findLastVisibleItemPosition()
                if (firstItem >= 0 && lastItem >= 0) {
                    BrandTipManager.log("current show item first = $firstItem last = $lastItem pos = $pos")
                    // The tip is shown only if its group lies within the visible range and has
                    // text. Example: with first 3 and last 7, pos 5 anchors on child 2 at its left
                    // edge; pos 3 scrolls to 3 and anchors at 0; pos 7 anchors at the width minus
                    // dpToPx(60f).
                    if (firstItem > pos || lastItem < pos || tips.isEmpty()) {
                        BrandTipManager.log("$pos is invisible")
                    } else {
                        BrandTipManager.recordShow(info!!.first ?: -1L, info.second, tips)
                        val view = layoutManager.getChildAt(pos - firstItem)
                        var left = view!!.left
                        if (pos == firstItem) {
                            layoutManager.scrollToPosition(firstItem)
                            left = 0
                        } else if (pos == lastItem) {
                            left = layoutManager.width - DensityUtils.dpToPx(60f)
                            layoutManager.scrollToPosition(lastItem)
                        }
                        makeupTipController!!.layoutForAnchor(left)
                    }
                    // Reports every visible row from first to last. Groups report an icon show,
                    // with tip text only for the tipped group, and children report an item show.
                    // The loop stops at the first row the adapter cannot return.
                    while (firstItem <= lastItem) {
                        val item = adapter.getItemAt(firstItem) ?: break
                        if (!adapter.isChildPosition(firstItem)) {
                            BrandTipManager.log("$firstItem is group")
                            if (pos == firstItem) {
                                PanelReporter.reportRepairIconShow(item.effectId.toLong(), true, tips)
                            } else {
                                PanelReporter.reportRepairIconShow(item.effectId.toLong(), false, "")
                            }
                        } else {
                            BrandTipManager.log("$firstItem is child")
                            PanelReporter.reportRepairShow(item.effectId.toLong(), item.displayName)
                        }
                        if (firstItem == lastItem) {
                            break
                        }
                        firstItem++
                    }
                }
            }
        }
    }

    fun setOriginalTouchListener(adjustTouchListener: View.OnTouchListener) {
        originalButton?.setOnTouchListener(adjustTouchListener)
    }

    /**
     * Builds the adapters, the tabs and all view references, and returns early when there is no
     * context. Tab order is beauty, then body when the GPU check passes, then makeup unless only
     * beauty and body are enabled. MAKEUP_TAB_INDEX is raised to 2 whenever a body tab is added.
     * Only the full layout refreshes the GPU flag before checking it.
     */
    override fun load(contentView: View) {
        if (context == null) {
            return
        }

        adapters.put(1, BeautyPanelAdapter(this.theme, this.getViewModel(), false))
        adapters.put(2, BeautyPanelAdapter(this.theme, this.getViewModel(), false))
        adapters.put(11, BeautyPanelAdapter(this.theme, this.getViewModel(), false))

        tabLayout = contentView.findViewById(R.id.tb_choose_type_bar)

        if (onlyBeautyAndBody) {
            if (tabLayout != null) {
                val tab = tabLayout!!.newTab().setCustomView(createTabView(-1, R.string.str_beauty))
                tabLayout!!.addTab(tab, true)
            }
            if (BodyBeautyConfig.isGpuSupported()) {
                if (tabLayout != null) {
                    val tab = tabLayout!!.newTab().setCustomView(createTabView(1, R.string.str_body))
                    tabLayout!!.addTab(tab, false)
                }
                MAKEUP_TAB_INDEX = MAKEUP_TAB_INDEX_WITH_BODY
            }
        } else {
            if (tabLayout != null) {
                val tab = tabLayout!!.newTab().setCustomView(createTabView(-1, R.string.str_beauty))
                tabLayout!!.addTab(tab, true)
            }
            BodyBeautyConfig.refreshGpuSupport()
            if (BodyBeautyConfig.isGpuSupported()) {
                if (tabLayout != null) {
                    val tab = tabLayout!!.newTab().setCustomView(createTabView(0, R.string.str_body))
                    tabLayout!!.addTab(tab, false)
                }
                MAKEUP_TAB_INDEX = MAKEUP_TAB_INDEX_WITH_BODY
            }
            if (tabLayout != null) {
                val tab = tabLayout!!.newTab().setCustomView(createTabView(1, R.string.str_local_makeups))
                tabLayout!!.addTab(tab, false)
            }
            // The badge goes on the tab at MAKEUP_TAB_INDEX, which is 2 with a body tab and 1
            // without. It is tied to the second_level_makeup cache that selectTabPosition clears.
            val tab: View? = tabLayout!!.getTabAt(MAKEUP_TAB_INDEX)!!.customView
            PanelBadgeView(contentView.context)
                    .bindBadge(tab!!.findViewById<View>(R.id.tab_tv), "second_level_makeup", true)
                    .setGravityOffset(5f, 10f, true)
        }

        panelLayout = contentView.findViewById<BeautyPanelLayout>(R.id.pl_panel)

        dividerView = contentView.findViewById(R.id.view_divider)
        originalButton = contentView.findViewById(R.id.ib_original)
        mResetContainer = contentView.findViewById<EffectsButtonContainer>(R.id.rl_face_adjust_reset)
        mResetContainer.visibility = View.VISIBLE
        trialBanner = contentView.findViewById<FreeTrialBanner>(R.id.free_trial_banner)
        resetTextView = contentView.findViewById<TextView>(R.id.tv_face_adjust_reset)
        resetButton = contentView.findViewById<EffectsButton>(R.id.btn_face_adjust_reset)
        panelDownButton = contentView.findViewById<EffectsButton>(R.id.btn_panel_down)
        disableTipView = contentView.findViewById(R.id.tip_beautymakeups_disable)
        bodyDetectTipView = contentView.findViewById(R.id.tv_body_detect_tip)
        brandBannerLayout = contentView.findViewById(R.id.ll_brand_label_banner)
        // BrandTipView wraps the tip container, its two icons, its text and its triangle view;
        // showBrandTip fills it and positions it over a group.
        makeupTipController = BrandTipView(contentView.findViewById<LinearLayout>(R.id.make_up_tip_container),
                contentView.findViewById<ImageView>(R.id.iv_make_up_tip_left),
                contentView.findViewById<ImageView>(R.id.iv_make_up_tip_right),
                contentView.findViewById<TextView>(R.id.tv_make_up_tip),
                contentView.findViewById<ImageView>(R.id.iv_make_up_tip_triangle))
        updateButtonStyle()
        // setAdapters takes beauty, body and makeup in that order, which differs from the key
        // order 1, 2, 11.
        panelLayout?.setAdapters(adapters.get(1), adapters.get(11), adapters.get(2))
        panelLayout?.setTheme(this.theme)
        ViewReportHelper.setViewDescription(panelDownButton as View?, "BeautyPanelDown")
        ViewReportHelper.setViewDescription(originalButton as View?, "originalCompare")
        ViewReportHelper.setViewDescription(mResetContainer as View?, "BeautyReset")
        // Loading reports a default finetuning option click, since the beauty tab is added
        // selected.
        PanelReporter.reportFinetuningOptionClick(false, "", "default", true, sceneSource)

        // Both listeners registered here are removed in onDestroy.
        EventBus.getInstance().addListener("FilterSceneChangeEvent", sceneChangeListener)
        SubscribeManager.instance.addListener(subscribeCallback)
    }

    override val layoutResId: Int
        get() = R.layout.frag_beauty_filter

    /**
     * Attaches every handler to the views found in load, so it must run after load; the panel
     * starts in state 1.
     */
    override fun initListeners() {
        setPanelState(1)
        addTabSelectedListener(tabSelectedListener)
        setOnLevelChangeListener(levelChangedCallback)
        setOriginalTouchListener(touchListener)
        setClickCallback(contrastListener)
        panelLayout?.setRetryClickLsn(retryListener)
        // The reset icon and its label both open the same confirm dialog.
        setResetListener(resetClickListener, View.OnClickListener {
            showResetConfirm()
        })
        setBrandBannerClickListener(object : BrandBannerLayout.BannerClickListener {
            override fun onClick(applink: String, deeplink: String) {
                mFilterBarActionLsn.onBannerClick(applink, deeplink)
            }

        })

        // The makeup list's scroll listener and the makeup adapter's fold listener drive the brand
        // tip and the banner.
        panelLayout?.getMakeupsRv()?.addOnScrollListener(makeupScrollListener)
        setGroupFoldListener(groupFoldListener)
    }

    override fun createViewModel(): BasePanelViewModel<*> {
        return createBeautyViewModel()
    }

    fun createBeautyViewModel(): BeautyViewModel {
        return ViewModelProvider(this).get(BeautyViewModel::class.java)
    }

    override fun getPanelType(): PanelType {
        return PanelType.PANEL_TYPE_BEAUTY
    }

    override fun getPanelMinHeight(): Int {
        return PANEL_MIN_HEIGHT
    }

    override fun isShowBrandEntrance(): Boolean {
        return showBrandEntrance
    }

    override fun showAdjustBar(show: Boolean) {
        super.showAdjustBar(show)
    }

    /**
     * The panel is marked as showing before the selected style's disable config is applied again,
     * so the banner checks already see it as open. On the beauty tab the bar is hidden if the
     * beauty adapter's selection is excluded. With the side bar, the callback learns whether the
     * panel sits at or below the minimum height.
     */
    override fun showPanel() {
        super.showPanel()
        if (!isPanelShowing) {
            container?.post { }
        }
        isPanelShowing = true
        val styleDisableConfig = FilterSelectAssist.getInstance().getSelectedFilterName()
        onStyleDisableConfigChanged(styleDisableConfig)
        if ((getViewModel() as BeautyViewModel).tabType == BEAUTY_TAB_INDEX && isBeautyDisabled()) {
            showAdjustBar(false)
        }
        if (AppSettings.needShowSideBar()) {
            mFilterBarActionLsn.onPanelVisibilityChanged(true, panelHeight <= getPanelMinHeight())
        }
    }

    override fun hidePanel() {
        super.hidePanel()
        // Clearing the flag keeps the banner hidden through setBrandBannerVisible until the next
        // showPanel.
        isPanelShowing = false
        if (AppSettings.needShowSideBar()) {
            mFilterBarActionLsn.onPanelVisibilityChanged(false, false)
        }
    }

    /**
     * First-open setup, posted 100 ms after the panel shows. It runs only while the stored
     * sys_first_beauty_panel_open value is still "true", the in-memory first-open flag is set and
     * the beauty adapter has groups. Both flags are cleared before the default group is selected,
     * so it runs once even across restarts. If a group gets selected, the bar is shown and the
     * face-model defaults applied.
     */
    override fun onPanelShown() {
        super.onPanelShown()
        val beautyAdapter = adapters.get(1)
        if (beautyAdapter != null) {
            contentView?.postDelayed({
                if ("true" == SysConfigStorage.getInstance().getString("sys_first_beauty_panel_open", "true")
                        && BeautyPanelState.isFirstOpen && beautyAdapter.getGroups() != null) {
                    SysConfigStorage.getInstance().setString("sys_first_beauty_panel_open", "false")
                    BeautyPanelState.isFirstOpen = false
                    if (beautyAdapter.selectDefaultGroup()) {
                        showAdjustBar(true)
                        (getViewModel() as BeautyViewModel).applyFaceModelDefaults()
                    }
                }
            }, 100L)
        }
    }

    /**
     * Without the side bar only the base layout runs. With it, the adjust bar's bottom margin is
     * set first and the base layout then runs. Example: if bottom exceeds the minimum height by
     * 200 and dpToPx(43f) is 129, a shown trial banner gives a margin of 71; at 100 over, the
     * result −29 is not positive, so dpToPx(2f) is used instead.
     */
    override fun adjustLayout(bottom: Int) {
        if (!AppSettings.needShowSideBar()) {
            super.adjustLayout(bottom)
        } else {
            if (adjustBar != null) {
                (adjustBar!!.layoutParams as RelativeLayout.LayoutParams).let {
                    if (bottom <= getPanelMinHeight()) {
                        if (AppSettings.needShowSideBar()) {
                            if (trialBanner != null && trialBanner!!.isShown) {
                                it.bottomMargin = DensityUtils.dpToPx(3f)
                            } else {
                                it.bottomMargin = DensityUtils.dpToPx(BasePanelFragment.bottomMarginDp.toFloat())
                            }
                        } else {
                            it.bottomMargin = DensityUtils.dpToPx(BasePanelFragment.bottomMarginDp.toFloat())
                        }
                    } else {
                        if (AppSettings.needShowSideBar()) {
                            if (trialBanner != null && trialBanner!!.isShown) {
                                val margin = bottom - getPanelMinHeight() - DensityUtils.dpToPx(43f)
                                if (margin > 0) {
                                    it.bottomMargin = margin
                                } else {
                                    it.bottomMargin = DensityUtils.dpToPx(2f)
                                }
                            } else {
                                it.bottomMargin = bottom - getPanelMinHeight() + DensityUtils.dpToPx(1f)
                            }
                        } else {
                            it.bottomMargin = bottom - getPanelMinHeight() + DensityUtils.dpToPx(BasePanelFragment.bottomMarginDp.toFloat())
                        }
                    }
                    adjustBar!!.layoutParams = it
                }
            }
            super.adjustLayout(bottom)
        }

        // Runs in both modes when disableTipView exists. Each margin is its fixed offset while
        // bottom is at or below baseMarginPx; otherwise it is bottom − baseMarginPx plus that
        // offset. For example, with an overflow of 50 and dpToPx(22f) of 66, the disable tip sits
        // 116 up.
        if (disableTipView != null) {
            (disableTipView!!.layoutParams as RelativeLayout.LayoutParams).let {
                if (bottom <= baseMarginPx) {
                    it.bottomMargin = DensityUtils.dpToPx(22f)
                } else {
                    it.bottomMargin = bottom - baseMarginPx + DensityUtils.dpToPx(22f)
                }
                disableTipView!!.layoutParams = it
            }
            (originalButton!!.layoutParams as RelativeLayout.LayoutParams).let {
                if (bottom <= baseMarginPx) {
                    if (AppSettings.needShowSideBar()) {
                        if (trialBanner != null && trialBanner!!.isShown) {
                            it.bottomMargin = DensityUtils.dpToPx(2f)
                        } else {
                            it.bottomMargin = DensityUtils.dpToPx(10f)
                        }
                    } else {
                        it.bottomMargin = DensityUtils.dpToPx(10f)
                    }
                } else {
                    if (AppSettings.needShowSideBar()) {
                        if (trialBanner != null && trialBanner!!.isShown) {
                            // With the side bar and a shown trial banner, the original button uses
                            // the same minimum-height formula as the adjust bar, not baseMarginPx.
                            val margin = bottom - getPanelMinHeight() - DensityUtils.dpToPx(43f)
                            if (margin > 0) {
                                it.bottomMargin = margin
                            } else {
                                it.bottomMargin = DensityUtils.dpToPx(2f)
                            }
                        } else {
                            it.bottomMargin = bottom - baseMarginPx + DensityUtils.dpToPx(2f)
                        }
                    } else {
                        it.bottomMargin = bottom - baseMarginPx + DensityUtils.dpToPx(10f)
                    }
                }
                originalButton!!.layoutParams = it
            }
        }
    }

    /**
     * The ratio is used both as each adapter's panel mode and as the layout's theme, after the
     * tabs and buttons are restyled; the brand banner's visibility is then recomputed.
     */
    override fun onCameraRatioChanged(ratio: Int, oldRatio: Int, animate: Boolean) {
        super.onCameraRatioChanged(ratio, oldRatio, animate)
        updateTabStyle()
        updateButtonStyle()
        val numAdapters = adapters.size()
        if (numAdapters > 0) {
            val size = adapters.size()

            for(index in 0 until size step(1)) {
                val adapterType = adapters.keyAt(index)
                val beautyPanelAdapter = adapters.get(adapterType)!!
                beautyPanelAdapter.setPanelMode(ratio)
            }
        }
        if (panelLayout != null) {
            panelLayout!!.setTheme(ratio)
            setBrandBannerVisible((getViewModel() as BeautyViewModel).tabType == MAKEUP_TAB_INDEX && brandGroupExpanded)
        }
    }

    override fun showRetryState() {
        // The retry state is list 3 of the panel layout.
        panelLayout?.switchVisibleRv(3)
    }

    fun setPanelState(state: Int) {
        panelLayout?.switchVisibleRv(state)
    }

    private fun updateBrandAndBanner(effect: EffectInfo2) {
        bindBrandBanner(effect)
        updateVipBanner(effect)
    }

    /**
     * Works only on the makeup tab and only for effects with unzipInfo. It binds the effect id,
     * the display name and the label's brand logo, label, app link and deep link in that order,
     * then shows the banner; effects without a label leave the banner unchanged.
     */
    private fun bindBrandBanner(effect: EffectInfo2?) {
        if ((getViewModel() as BeautyViewModel).tabType != MAKEUP_TAB_INDEX) {
            return
        }

        if (effect != null) {
            val label = effect.unzipInfo
            val dispalyText = effect.displayName
            if (label != null) {
                setBrandBannerInfo(effect.effectId.toLong(), dispalyText, label.brandLogo, label.brandLabel, label.brandApplink, label.brandDeeplink)
                setBrandBannerVisible(true)
            }
        }
    }

    /**
     * Subscribed effects show the trial banner with their detail type and numeric id. When skin
     * color is selected in the dialog, the type becomes 21 and the title becomes the reporter's
     * name for the id, or the display name if that name is empty. Otherwise the remark name is
     * cleared and the banner hidden with type -1.
     */
    fun updateVipBanner(effect: EffectInfo2?) {
        if (effect != null && (getViewModel() as BeautyViewModel).isSubscribed(effect)) {
            var type = effect.detailType
            var title = effect.displayName
            if (FreeTrialDialog.isSkinColorSelected()) {
                type = 21
                title = PanelReporter.getEffectName(Integer.parseInt(effect.effectId)).takeIf { it.isNotEmpty() } ?: effect.displayName
            }
            updateFreeTrialBanner(Pair(true, title), type, effect.getNumericId())
        } else {
            trialBanner?.remarkName = ""
            updateFreeTrialBanner(Pair(false, ""), -1)
        }
    }

    /**
     * The banner appears only when the flag is true and VIP is enabled, but the side-bar margins
     * below follow the flag alone. Example: if panelHeight is 300 above the minimum and
     * dpToPx(40f) is 120, the adjust bar gets 180 with the flag set; without it, 300 plus
     * dpToPx(4f).
     */
    private fun updateFreeTrialBanner(freePair: Pair<Boolean, String>, type: Int, id: Long = -1L) {
        val banner = trialBanner
        banner?.showBanner(freePair.first && SubscribeConfig.isVipEnabled(), 0, freePair.second, type, paramEffectId = id)
        if (AppSettings.needShowSideBar()) {
            if (adjustBar != null) {
                (adjustBar!!.layoutParams as RelativeLayout.LayoutParams).let {
                    if (freePair.first) {
                        if (panelHeight <= getPanelMinHeight()) {
                            it.bottomMargin = DensityUtils.dpToPx(2f)
                        } else {
                            val margin = panelHeight - getPanelMinHeight() - DensityUtils.dpToPx(40f)
                            if (margin > 0) {
                                it.bottomMargin = margin
                            } else {
                                it.bottomMargin = DensityUtils.dpToPx(2f)
                            }
                        }
                    } else {
                        if (panelHeight <= getPanelMinHeight()) {
                            it.bottomMargin = DensityUtils.dpToPx(2f)
                        } else {
                            it.bottomMargin = panelHeight - getPanelMinHeight() + DensityUtils.dpToPx(4f)
                        }
                    }
                    adjustBar!!.layoutParams = it
                }
            }

            if (originalButton != null) {
                (originalButton!!.layoutParams as RelativeLayout.LayoutParams).let {
                    if (freePair.first) {
                        if (panelHeight <= baseMarginPx) {
                            it.bottomMargin = DensityUtils.dpToPx(2f)
                        } else {
                            val margin = panelHeight - baseMarginPx - DensityUtils.dpToPx(42f)
                            if (margin > 0) {
                                it.bottomMargin = margin
                            } else {
                                it.bottomMargin = DensityUtils.dpToPx(2f)
                            }
                        }
                    } else {
                        if (panelHeight <= baseMarginPx) {
                            it.bottomMargin = DensityUtils.dpToPx(3f)
                        } else {
                            it.bottomMargin = panelHeight - baseMarginPx + DensityUtils.dpToPx(2f)
                        }
                    }
                    originalButton!!.layoutParams = it
                }
            }
        }
    }

    private fun setBrandBannerClickListener(listener: BrandBannerLayout.BannerClickListener) {
        // Does nothing until load has found the banner view.
        if (brandBannerLayout != null) {
            brandBannerLayout!!.bannerClickListener = listener
            brandBannerLayout!!.isAlbum = false
        }
    }

    private fun setGroupFoldListener(listener: OnGroupFoldListener) {
        if (adapters.get(2) != null) {
            adapters.get(2)!!.setGroupFoldListener(listener)
        }
    }

    /**
     * True when the beauty adapter reports its selected item as excluded; false before that
     * adapter exists.
     */
    private fun isBeautyDisabled(): Boolean {
        return adapters.get(1)?.isSelectedExcluded() ?: false
    }

    fun setBrandBannerVisible(show: Boolean) {
        if (brandBannerLayout != null) {
            // A show request is turned into a hide while the panel is hidden; otherwise
            // refreshVisibility decides the final state.
            if (show && isPanelShowing) {
                brandBannerLayout?.refreshVisibility()
            } else {
                brandBannerLayout?.hide()
            }
        }
    }

    fun collapseBrandBanner(collapse: Boolean) {
        brandBannerLayout?.let { bannerLayout ->
            if (collapse) {
                bannerLayout.collapse()
            } else {
                bannerLayout.expand()
            }
        }
    }

    override fun onDestroy() {
        EventBus.getInstance().removeListener("FilterSceneChangeEvent", sceneChangeListener)
        SubscribeManager.instance.removeListener(subscribeCallback)
        super.onDestroy()
    }

    /**
     * Each key in map selects an adapter, and its value replaces that adapter's data after an
     * unchecked cast to List<BeautyItem>. Keys with no adapter are logged and skipped.
     */
    public override fun updateDataList(map: SparseArray<*>, listMap: LongSparseArray<*>?, listMap2: LongSparseArray<*>?) {
        var i = 0
        val size = map.size()
        while (i < size) {
            val key = map.keyAt(i)
            val groupInfo = map[key] as List<BeautyItem>
            val adapter = adapters.get(key)
            if (adapter != null) {
                adapter.setData(groupInfo)
            } else {
                Logger.d("BeautyFilterFragment", "adapter type $key is null")
            }
            i++
        }
    }

    /**
     * Sets the selected style's name as the beauty adapter's filter key, then re-checks the active
     * tab's effect. The bar is filled and shown only for an effect without children while beauty
     * is not disabled, and hidden otherwise. A tab with no recorded effect is left as it is.
     */
    fun onStyleDisableConfigChanged(zerobasedId: String) {
        applyStyleDisableConfig(zerobasedId)
        val effect = (getViewModel() as BeautyViewModel).effectInfoMap.get((getViewModel() as BeautyViewModel).tabType)
        if (effect != null) {
            val isGroupEffect = !effect.children.isNotEmpty() && !isBeautyDisabled()
            if (isGroupEffect) {
                updateAdjustBar(effect)
            }
            showAdjustBar(isGroupEffect)
        }
    }

    private fun applyStyleDisableConfig(zerobasedId: String) {
        adapters.get(1)?.setFilterKey(zerobasedId)
    }

    override fun moveToCenter(id: Int) {
        panelLayout?.checkPosition(id, false, true)
    }

    fun moveGroupPosition(position: Int) {
        panelLayout?.scrollToItem(position)
    }

    /**
     * Down presses the original view. Up releases it and reports either the body or the plain
     * comparison, depending on skin color being selected. Cancel only releases. Returning false
     * leaves the event unconsumed.
     */
    fun onOriginalTouch(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> mFilterBarActionLsn.setOriginalPressed(true)
            MotionEvent.ACTION_UP -> {
                mFilterBarActionLsn.setOriginalPressed(false)
                if (FreeTrialDialog.isSkinColorSelected()) {
                    PanelReporter.reportBodyContrast()
                } else {
                    PanelReporter.reportOriginalComparisonSetting()
                }
            }
            MotionEvent.ACTION_CANCEL -> mFilterBarActionLsn.setOriginalPressed(false)
        }
        return false
    }

    /**
     * Moves the bar and fires only onValueChanged, so the level reaches saveLevel but not the
     * confirm-time save path.
     */
    override fun applyFaceModelLevel(id: String, level: Int, color: Int) {
        setFaceModelLevel(id, level, color)
        val bar = adjustBar as FaceModeLevelAdjustBar
        if (bar.getOnLevelChangeListener() != null) {
            bar.getOnLevelChangeListener()!!.onValueChanged(level)
        }
    }

    /**
     * Only level reaches the bar; id and color are not used.
     */
    override fun setFaceModelLevel(id: String, level: Int, color: Int) {
        (adjustBar as FaceModeLevelAdjustBar).setFaceModelLevel(level)
    }

    /**
     * Makeup items go flat while a style is active, and the beauty filter key is cleared when none
     * is active. The stored body-disabled state is applied again each time. isBeauty is true on
     * the makeup tab, which shows the makeup disable tip while a style is active; on the body tab
     * the body tip shows, and the bar hides, only when body beauty is disabled.
     */
    fun onStyleSelect(hasEffect: Boolean, activeTabIndex: Int) {
        adapters[2]?.setFlatMode(hasEffect)
        adapters[1]?.run {
            if (!hasEffect) {
                setFilterKey("")
            }
        }
        updateBodyBeautyDisabled(isBodyBeautyDisabled)

        val isBeauty = activeTabIndex == MAKEUP_TAB_INDEX
        val isBody = BodyBeautyConfig.isGpuSupported() && activeTabIndex == BODY_TAB_INDEX
        if (isBeauty && disableTipView != null) {
            if (hasEffect) {
                disableTipView!!.setText(R.string.tip_beautymakeups_disable)
            }
            disableTipView!!.visibility = if (hasEffect) View.VISIBLE else View.GONE
        } else {
            if (isBody) {
                if (disableTipView != null) {
                    if (isBodyBeautyDisabled) {
                        disableTipView!!.setText(R.string.tip_beautybody_disable)
                        showAdjustBar(false)
                        disableTipView!!.visibility = View.VISIBLE
                    } else {
                        disableTipView!!.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun setDefaultValue(resetButtonVisible: Boolean, effectId: Int) {
        (adjustBar as FaceModeLevelAdjustBar).updateDefault(resetButtonVisible, effectId)
    }

    override fun setDefaultText(defaultText: String) {
        (adjustBar as FaceModeLevelAdjustBar).setDefaultValueText(defaultText)
    }

    /**
     * Child events are ignored until the view exists; after that the base handling runs before the
     * view model sees the data.
     */
    override fun dispatchChildEvent(child: String, bundle: Bundle) {
        if (contentView != null) {
            super.dispatchChildEvent(child, bundle)
            (getViewModel() as BeautyViewModel).onPanelData(child, bundle)
        }
    }

    /**
     * A VIP effect of this detail type was cancelled: the adjust bar shows its level again.
     */
    fun setViewModelTab(detailType: Int) {
        (getViewModel() as BeautyViewModel).updateFaceModelLevel(detailType)
    }

    fun notifyPanelState(state: Int) {
        // Ignored until the view exists, since the panel layout is found in load.
        if (contentView != null) {
            setPanelState(state)
        }
    }

    override fun setAdjustTextVisible(visibility: Int) {
        (adjustBar as FaceModeLevelAdjustBar).setTextVisible(visibility)
    }

    /**
     * typeId is an adapter key (1, 2 or 11); any other value does nothing.
     */
    override fun chooseItem(typeId: Int, effectId: Long) {
        adapters[typeId]?.setSelectedEffect(effectId, false)
    }

    /**
     * Selects only a tab that is not already selected, so onTabSelected does not run again for the
     * current tab.
     */
    override fun selectTab(index: Int) {
        val tabAt = tabLayout?.getTabAt(index)
        if (tabAt != null && !tabAt.isSelected) {
            tabAt.select()
        }
    }

    /**
     * With GPU support the makeup tab counts at index 2, otherwise at 1.
     */
    fun isMakeupTab(): Boolean {
        return (BodyBeautyConfig.isGpuSupported() && (getViewModel() as BeautyViewModel).tabType == MAKEUP_TAB_INDEX_WITH_BODY) ||
                (!BodyBeautyConfig.isGpuSupported() && (getViewModel() as BeautyViewModel).tabType == MAKEUP_TAB_INDEX)
    }

    /**
     * Restores a tab's selection after its first data. Page 1 maps to the beauty tab, 11 to the
     * body tab and any other page to the makeup index. If the view model has an effect for that
     * tab, a found effect replaces the map entry. Only the active tab updates its bar, and an
     * active tab with no effect hides it.
     */
    fun onDataLoaded(type: Int) {
        val selectTab = when {
            type == 1 -> BEAUTY_TAB_INDEX
            type == 11 -> BODY_TAB_INDEX

            BodyBeautyConfig.isGpuSupported() -> MAKEUP_TAB_INDEX_WITH_BODY
            else -> MAKEUP_TAB_INDEX
        }
        val currentEffect = (getViewModel() as BeautyViewModel).effectInfoMap.get(selectTab)
        if (currentEffect != null) {
            if (currentEffect.detailType == 3) {
                // Example: if the filter id stored for type 3 is 42 and EffectDataManager knows
                // it, 42 becomes the adapter's selection and the tab's effect; an unknown id
                // leaves both unchanged.
                val selId = SelectedFilterStorage.getInstance().getFilterId(3) ?: -1L
                val defaultEffect = EffectDataManager.getEffectById(selId.toString())
                if (defaultEffect != null) {
                    adapters[type]?.setSelectedId(selId)
                    (getViewModel() as BeautyViewModel).effectInfoMap.put(selectTab, defaultEffect)
                }
            } else {
                val selId = adapters[type]?.getSelectedEffectId()
                val defaultEffect = EffectDataManager.getEffectById(selId.toString())
                if (defaultEffect != null) {
                    (getViewModel() as BeautyViewModel).effectInfoMap.put(selectTab, defaultEffect)
                }
            }
            adapters[type]?.refreshSelection(selectTab == (getViewModel() as BeautyViewModel).tabType)
            if (selectTab == (getViewModel() as BeautyViewModel).tabType) {
                updateAdjustBar((getViewModel() as BeautyViewModel).currentEffectInfo)
            }
        } else {
            if (selectTab == (getViewModel() as BeautyViewModel).tabType) {
                showAdjustBar(false)
            }
        }
    }

    /**
     * The work waits until the fragment is resumed, so a change that happens while paused is
     * applied on return. All adapters redraw and the active tab's effect refreshes the VIP banner.
     */
    fun onLoginStateChange(isLogin: Boolean) {
        Logger.i("BeautyFilterFragment", "onLoginStateChange state = $isLogin")

        lifecycleScope.launchWhenResumed {
            Logger.d("BeautyFilterFragment", "onLoginStateChange exec")
            for (index in 0 until adapters.size()) {
                val beautyPanelAdapter = adapters.valueAt(index)
                beautyPanelAdapter?.notifyDataSetChanged()
            }
            val effect = (getViewModel() as BeautyViewModel).effectInfoMap.get((getViewModel() as BeautyViewModel).tabType)
            effect?.run {
                updateVipBanner(effect)
            }
        }
    }

    /**
     * The flag is stored before the view check, so onStyleSelect can apply it once the view
     * exists. When disabled, body items go flat and the detect tip is hidden; the disable tip is
     * toggled only on the body tab.
     */
    fun updateBodyBeautyDisabled(showBeautyAndMakeup: Boolean) {
        isBodyBeautyDisabled = showBeautyAndMakeup
        if (contentView == null) {
            return
        }

        if (disableTipView != null && BodyBeautyConfig.isGpuSupported() && (getViewModel() as BeautyViewModel).tabType == BODY_TAB_INDEX) {
            disableTipView?.visibility = if (showBeautyAndMakeup) View.VISIBLE else View.GONE
        }
        adapters[11]?.setFlatMode(showBeautyAndMakeup)
        if (showBeautyAndMakeup) {
            showBodyDetectTip(false)
        }
    }

    /**
     * trackBodyBeauty runs whenever the stored level is 0, before the new value is set. For
     * example, the first saveLevel call with true tracks and sets 1, and later calls only set 1; a
     * reset sets 0, so the next adjustment tracks again.
     */
    fun markBodyAdjusted(adjusted: Boolean) {
        if (BodyBeautyConfig.adjustLevel == 0) {
            BodyBeautyConfig.trackBodyBeauty(true, true)
        }
        BodyBeautyConfig.adjustLevel = if (adjusted) 1 else 0
    }

    private fun setIsTwoWayMode(isTwoWayMode: Boolean) {
        (adjustBar as FaceModeLevelAdjustBar).setIsTwoWayMode(isTwoWayMode)
    }

    /**
     * Blocks only non-VIP users, and only for effects the view model marks as subscribed; a null
     * effect is never blocked.
     */
    fun isBlockedVipEffect(effect: EffectInfo2?): Boolean {
        return !SubscribeManager.instance.database.userVipInfo.isVipUser && effect != null && (getViewModel() as BeautyViewModel).isSubscribed(effect)
    }

    /**
     * A paid effect with non-empty limited-free text sends that text to the callback with 3000L
     * and true, unless the same id was the last one seen. A non-paid effect sends a clearing call.
     * The id is recorded in both cases.
     */
    private fun showSubscribeTip(effect: EffectInfo2) {
        val hasSubscriptionWarmTip = SubscribeConfig.isPaidEffect(effect)
        if (hasSubscriptionWarmTip) {
            val subscriptionWarmTip = SubscribeConfig.getLimitedFreeText(SubscribeConfig.getPaidEffectId(effect))
            val warmMessage = subscriptionWarmTip
            if (subscriptionWarmTip.isNotEmpty() && this.lastTipEffectId != effect.effectId.toLong()) {
                mFilterBarActionLsn.onEffectSelected(warmMessage, 3000L, true)
            }
        } else {
            mFilterBarActionLsn.onEffectSelected(null, 0L, false)
        }
        this.lastTipEffectId = effect.effectId.toLong()
    }

    /**
     * Fills the bar for an effect: visibility, the subscription tip, and then the default level,
     * current level and two-way mode from the store that owns that kind of effect. In the normal
     * camera mode the detail type is kept in FirstApplyEffectManager. Every path for non-local or
     * positive-type effects also passes the effect to onEffectDownloaded.
     */
    fun updateAdjustBar(effect: EffectInfo2?) {
        if (effect == null) {
            showAdjustBar(false)
        } else {
            // Group items and style-disabled beauty items hide the adjust bar
            if (effect.children.isNotEmpty() || isBeautyDisabled()) {
                showAdjustBar(false)
            } else {
                showAdjustBar(true)
            }

            showSubscribeTip(effect)

            if (CameraSessionManager.getCurrentSceneType() == CameraMode.NORMAL) {
                FirstApplyEffectManager.lastDetailType = effect.detailType
            }

            // Beauty items with detailType of 0 or less read their levels from BeautyLevelStore (body
            // tab or 90026), FilterSceneConfig (90036) or the scene provider.
            if (effect.isLocal && effect.detailType <= 0) {
                // Same body rule as saveLevel: the body tab or id 90026 reads BeautyLevelStore;
                // 90034 gets its own default label, and any other id clears the label.
                if (BodyBeautyConfig.isGpuSupported() && (getViewModel() as BeautyViewModel).tabType == BODY_TAB_INDEX || effect.effectId.toLong() == 90026L) {
                    setDefaultValue(true, (BeautyLevelStore.getDefaultLevel(effect.effectId.toLong())))
                    setFaceModelLevel("", BeautyLevelStore.getLevelForType(effect.effectId.toLong()), 0)
                    setIsTwoWayMode(BeautyLevelStore.isLevelType50(effect.effectId.toLong()))
                    if(effect.effectId.toLong() == 90034L) {
                        setDefaultText(FuCore.getCore().context.resources.getString(R.string.str_body_perfect_adjustment))
                    } else {
                        setDefaultText("")
                    }
                } else if(effect.effectId.toLong() == 90036L) {
                    val value = FilterSceneConfig.getBeautyClearLevel()
                    setDefaultValue(true, FilterSceneConfig.getDefaultBeautyClearLevel())
                    setFaceModelLevel("", value, 0)
                    setIsTwoWayMode(false)
                } else {
                    val sceneId = (getViewModel() as BeautyViewModel).configId
                    val effectDataProvider = FilterConfig.getOrCreateParams(sceneId)
                    setDefaultValue(true, FilterConfig.getDefaultLevelForType(sceneId, effect.effectId.toLong(), null))
                    setFaceModelLevel("", effectDataProvider.getLevel(effect.effectId.toLong()), 0)
                    setIsTwoWayMode(FilterConfig.isSpecialKey(effect.effectId.toLong()))
                }
            } else {
                // detailType 4 makes this effect's id the current configId before reading, so
                // later scene saves go to this config; its level key is 90001.
                if (effect.detailType == 4) {
                    (getViewModel() as BeautyViewModel).configId = effect.effectId.toLong()
                    val dataProvider = FilterConfig.getOrCreateParams((getViewModel() as BeautyViewModel).configId)
                    setDefaultValue(true, FilterConfig.getDefaultLevelForType((getViewModel() as BeautyViewModel).configId, 90001L, null))
                    setFaceModelLevel("", dataProvider.getLevel(90001L), 0)
                    setIsTwoWayMode(FilterConfig.isSpecialKey(90001L))
                    mFilterBarActionLsn.onEffectDownloaded(effect)
                } else if (effect.detailType == 60) {
                    val defaultLevel = RhinoplastyLevelStore.getDefaultLevel(effect.effectId.toLong())
                    val strength = RhinoplastyLevelStore.getLevelForType(effect.effectId.toLong())
                    val secondLevelEnable = RhinoplastyLevelStore.isOffsetType(effect.effectId.toLong())
                    setDefaultValue(true, defaultLevel)
                    setFaceModelLevel("", strength, 0)
                    setIsTwoWayMode(secondLevelEnable)
                    mFilterBarActionLsn.onEffectDownloaded(effect)
                } else if (effect.detailType == 65) {
                    val defaultLevel = LevelConfig.getDefaultLevel()
                    val strength = LevelConfig.getLevel(effect.effectId.toLong())
                    setDefaultValue(true, defaultLevel)
                    setFaceModelLevel("", strength, 0)
                    setIsTwoWayMode(true)
                    mFilterBarActionLsn.onEffectDownloaded(effect)
                } else if (effect.detailType == 62) {
                    val defaultLevel = IdLevelCache.getDefaultLevel(effect.getNumericId())
                    val strength = IdLevelCache.getIdLevel(effect.effectId)
                    setDefaultValue(true, defaultLevel)
                    setFaceModelLevel("", strength, 0)
                    setIsTwoWayMode(false)
                    mFilterBarActionLsn.onEffectDownloaded(effect)
                } else {
                    // Any other type reads from FilterStrengthDictionary; only type 61 uses
                    // two-way mode.
                    val tempLevelSet = FilterStrengthDictionary.getInstance()
                    val strength = tempLevelSet.queryStrengthForType(effect.effectId, effect.detailType, false)
                    setDefaultValue(true, tempLevelSet.getDefaultStrength(effect.effectId, effect.detailType))
                    setFaceModelLevel("", strength, 0)
                    setIsTwoWayMode(effect.detailType == 61)

                    mFilterBarActionLsn.onEffectDownloaded(effect)
                }
            }
        }
    }

    fun getCurrentSmartEffect(): EffectInfo2? {
        val effect = (getViewModel() as BeautyViewModel).currentEffectInfo
        // Returns the current effect only when its detailType is 60, else null; showResetConfirm
        // uses it after resetting RhinoplastyLevelStore.
        return if (effect == null || effect.detailType != 60) null else effect
    }

    fun getCurrentCustomMakeup(): EffectInfo2? {
        val effect = (getViewModel() as BeautyViewModel).currentEffectInfo
        return if (effect == null || effect.detailType != 62) null else effect
    }

    /**
     * VIP users pass every check; other users need the purchase for the feature key of that detail
     * type (19 and 21 in this class's callers).
     */
    fun hasVipPermission(detailType: Int): Boolean {
        return SubscribeManager.instance.database.userVipInfo.isVipUser || SubscribeManager.instance.isPurchased(SubscribeConfig.getFeatureKey(detailType))
    }

    fun applyEffect(effect: EffectInfo2) {
        // Read before the view model records the selection; the bar and the banners are then
        // updated for the effect.
        val reliveEnabled = SelectedFilterStorage.getInstance().isFilterSelected(effect)

        (getViewModel() as BeautyViewModel).onEffectSelected(effect)
        updateAdjustBar(effect)
        updateBrandAndBanner(effect)

        // Show the vip level hint only once per effect id
        val vip = isVipCustomMakeup(effect)
        val super_resolution = isVipSmartEffect(effect)
        // The hint applies to a VIP custom makeup or smart effect when it was not already the
        // selected filter or the user lacks permission 19 or 21 for it. It sets level 40 for
        // custom makeup and 50 for smart effects through applyFaceModelLevel, which also runs
        // onValueChanged.
        if ((vip || super_resolution) && (!reliveEnabled || !hasVipPermission(if (super_resolution) 21 else 19)) && !vipTipShownIds.containsKey(effect.effectId)) {
            applyFaceModelLevel(effect.effectId, if (vip) 40 else 50, -1)
            vipTipShownIds[effect.effectId] = true
        }
    }

    /**
     * Live write for each drag step. Checks run in this order: 90036, then detailTypes 60, 65 and
     * 62, then the body rule, then the scene and strength stores.
     */
    fun saveLevel(level: Int) {
        val effect = (getViewModel() as BeautyViewModel).currentEffectInfo
        if (effect != null) {
            if (effect.isLocal) {
                if (effect.effectId.toLong() == 90036L) {
                    // For 90036 the callback receives detail type 0 and the effect's id.
                    FilterSceneConfig.setBeautyClearLevel(level)
                    mFilterBarActionLsn.onItemChanged(0, effect.effectId.toLong())
                    return
                }
                if (effect.detailType == 60) {
                    RhinoplastyLevelStore.setLevelForType(effect.getNumericId(), level)
                    mFilterBarActionLsn.onItemChanged(60, effect.getNumericId())
                    return
                }
                if (effect.detailType == 65) {
                    LevelConfig.setLevel(effect.getNumericId(), level)
                    mFilterBarActionLsn.onItemChanged(65, effect.getNumericId())
                    return
                }
                if (effect.detailType == 62) {
                    IdLevelCache.putLevel(effect.effectId, level)
                    mFilterBarActionLsn.onItemChanged(62, effect.getNumericId())
                    return
                }
                // Body levels are written to BeautyLevelStore and mark the body as adjusted; 90026
                // counts as body from any tab.
                if (BodyBeautyConfig.isGpuSupported() && (getViewModel() as BeautyViewModel).tabType == BODY_TAB_INDEX || effect.effectId.toLong() == 90026L) {
                    BeautyLevelStore.setLevelForType(effect.effectId.toLong(), level)
                    markBodyAdjusted(true)
                    mFilterBarActionLsn.onItemChanged(effect.effectId.toLong(), level)
                } else {
                    if (effect.detailType != -100) {
                        if (effect.detailType == 4) {
                            FilterConfig.getOrCreateParams((getViewModel() as BeautyViewModel).configId).setLevel(90001L, level)
                            mFilterBarActionLsn.onItemChanged(90001L, level)
                        } else {
                            // The last argument false stores the level in FilterStrengthDictionary without
                            // saving it; onLevelChanged later saves it.
                            FilterStrengthDictionary.getInstance().setStrengthForType(effect.effectId.toLong().toString() + "", effect.detailType, level, false)
                            mFilterBarActionLsn.onItemChanged(effect.detailType, effect.effectId.toLong())
                        }
                    } else {
                        FilterConfig.getOrCreateParams((getViewModel() as BeautyViewModel).configId).setLevel(effect.effectId.toLong(), level)
                        mFilterBarActionLsn.onItemChanged(effect.effectId.toLong(), level)
                    }
                }
            } else if (effect.detailType == 4) {
                FilterConfig.getOrCreateParams((getViewModel() as BeautyViewModel).configId).setLevel(90001L, level)
                mFilterBarActionLsn.onItemChanged(90001L, level)
            } else if (effect.detailType == 62) {
                IdLevelCache.putLevel(effect.effectId, level)
                mFilterBarActionLsn.onItemChanged(62, effect.getNumericId())
            } else {
                FilterStrengthDictionary.getInstance().setStrengthForType(effect.effectId.toLong().toString() + "", effect.detailType, level, false)
                mFilterBarActionLsn.onItemChanged(effect.detailType, effect.effectId.toLong())
            }
        }
    }

    /**
     * Applies the stored current filter and then the stored current body effect, each skipped if
     * VIP-blocked. The body effect runs second, so the bar ends on it. It is also selected in the
     * body adapter, its value text is shown, and a detect-tip event is posted when bodyDetectState
     * is 1.
     */
    fun applyDefaultEffects() {
        var effect = BeautyEffectProvider.getInstance().getCurrentFilter()
        if (effect != null && !isBlockedVipEffect(effect)) {
            applyEffect(effect)
        }

        effect = BodyProviderImpl.getCurrentBody()
        if (effect != null && !isBlockedVipEffect(effect)) {
            applyEffect(effect)
            chooseItem(11, effect.effectId.toLong())
            setAdjustTextVisible(View.VISIBLE)
            if ((getViewModel() as BeautyViewModel).bodyDetectState == 1) {
                EventBus.getInstance().post(BodyDetectTipEvent(true))
            }
        }

        if ((getViewModel() as BeautyViewModel).tabType == BODY_TAB_INDEX) {
            updateBodyDetectTip()
        }
    }

    /**
     * The tip shows when the body state is not 1 or more than one face is seen, and never after a
     * body network error. For example, state 1 with 2 faces shows it, and state 1 with 1 face
     * hides it.
     */
    fun updateBodyDetectTip() {
        val needShow = ((getViewModel() as BeautyViewModel).bodyDetectState != 1 ||
                (getViewModel() as BeautyViewModel).faceCount > 1) && !bodyNetworkError
        showBodyDetectTip(needShow)
    }

    /**
     * The event is posted only when the tip changes to visible, and a disabled body state keeps it
     * from showing.
     */
    private fun showBodyDetectTip(show: Boolean) {
        if (bodyDetectTipView != null) {
            if (show) {
                if (bodyDetectTipView!!.visibility != View.VISIBLE && !isBodyBeautyDisabled) {
                    bodyDetectTipView!!.visibility = View.VISIBLE
                    EventBus.getInstance().post(BodyDetectTipEvent(false))
                }
            } else {
                if (bodyDetectTipView!!.visibility != View.GONE) {
                    bodyDetectTipView!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds the confirm dialog and then reports that it opened. Confirming with skin color
     * selected resets only the body levels and the type 21 strength. Otherwise it resets the scene
     * parameters, filter strengths, beauty-clear level, rhinoplasty, id-cache and LevelConfig
     * values. After each reset the bar takes the new level if the current item is of that kind,
     * and the callback is told about each changed item.
     */
    fun showResetConfirm() {
        showResetDialog(DialogInterface.OnClickListener { dialog, _ ->
            if (FreeTrialDialog.isSkinColorSelected()) {
                PanelReporter.reportBodyRestorePopup("continue")
                BeautyLevelStore.reset()
                markBodyAdjusted(false)

                val currentItem = (getViewModel() as BeautyViewModel).currentEffectInfo
                if (currentItem != null && currentItem.isLocal) {
                    setFaceModelLevel("", BeautyLevelStore.getLevelForType(currentItem.effectId.toLong()), 0)
                }
                if (currentItem != null && currentItem.detailType == 21) {
                    setFaceModelLevel("", 0, 0)
                }
                FilterStrengthDictionary.getInstance().setStrengthForType("", 21, 0, true)
                if (currentItem != null) {
                    mFilterBarActionLsn.onItemChanged(21, currentItem.effectId.toLong())
                }

                // Each body type is sent again with its reset level, so the callback receives
                // every value.
                for (typeId in BeautyLevelStore.getTypeList()) {
                    val longValue = typeId.toLong()
                    mFilterBarActionLsn.onItemChanged(longValue, BeautyLevelStore.getLevelForType(longValue))
                }

                FreeTrialDialog.updateVipType(false, 9)
                FreeTrialDialog.updateVipType(false, 17)

                updateVipBanner(currentItem)

                dialog.cancel()
                return@OnClickListener
            }

            // The scene parameters are reset, cached as FilterConfig.cachedParams and applied in
            // full for the current configId. The bar follows for local or type 4 items and reads
            // the level by effect id.
            val effectDataProvider = FilterConfig.getOrCreateParams((getViewModel() as BeautyViewModel).configId)
            effectDataProvider.reset()
            FilterConfig.cachedParams = effectDataProvider
            FilterConfig.applyAllLevels((getViewModel() as BeautyViewModel).configId, effectDataProvider)
            val currentItem = (getViewModel() as BeautyViewModel).currentEffectInfo
            if (currentItem != null && (currentItem.isLocal || currentItem.detailType == 4)) {
                setFaceModelLevel("",
                        effectDataProvider.getLevel(currentItem.effectId.toLong()), 0)
            }
            mFilterBarActionLsn.onItemChanged(4, (getViewModel() as BeautyViewModel).configId)

            // Type 3 returns to its default strength, while types 18, 14 and 23 below go to 0;
            // each is sent with id -1.
            var curLevel = FilterStrengthDictionary.getInstance().getDefaultStrength("", 3)
            FilterStrengthDictionary.getInstance().setStrengthForType("", 3, curLevel, true)
            if (currentItem != null && currentItem.detailType == 3) {
                setFaceModelLevel("", curLevel, 0)
            }
            mFilterBarActionLsn.onItemChanged(3, -1L)

            FilterStrengthDictionary.getInstance().setStrengthForType("", 18, 0, true)
            if (currentItem != null && currentItem.detailType == 18) {
                setFaceModelLevel("", 0, 0)
            }
            mFilterBarActionLsn.onItemChanged(18, -1L)

            FilterStrengthDictionary.getInstance().setStrengthForType("", 14, 0, true)
            if (currentItem != null && currentItem.detailType == 14) {
                setFaceModelLevel("", 0, 0)
            }
            mFilterBarActionLsn.onItemChanged(14, -1L)

            FilterStrengthDictionary.getInstance().setStrengthForType("", 23, 0, true)
            if (currentItem != null && currentItem.detailType == 23) {
                setFaceModelLevel("", 0, 0)
            }
            mFilterBarActionLsn.onItemChanged(23, -1L)

            updateVipBanner(currentItem)

            // The beauty-clear level returns to its default; then 90026's level is sent again from
            // BeautyLevelStore, and VIP type 16 is deselected.
            FilterSceneConfig.resetBeautyClearLevel()
            curLevel = FilterSceneConfig.getDefaultBeautyClearLevel()
            if (currentItem != null && currentItem.effectId.toLong() == 90036L) {
                setFaceModelLevel("", curLevel, 0)
            }
            if (currentItem != null) {
                mFilterBarActionLsn.onItemChanged(0, currentItem.effectId.toLong())
            }
            mFilterBarActionLsn.onItemChanged(90026L, BeautyLevelStore.getLevelForType(90026L))
            FreeTrialDialog.updateVipType(false, 16)

            curLevel = FilterStrengthDictionary.getInstance().getDefaultStrength("", 61)
            FilterStrengthDictionary.getInstance().setStrengthForType("", 61, curLevel, true)
            if (currentItem != null && currentItem.detailType == 61) {
                setFaceModelLevel("", curLevel, 0)
            }
            mFilterBarActionLsn.onItemChanged(61, -1L)

            // After the store is reset, every rhinoplasty type is sent under detail type 60, and
            // the bar follows if the current item is one of them.
            RhinoplastyLevelStore.reset()
            for (typeId in RhinoplastyLevelStore.getTypeList()) {
                mFilterBarActionLsn.onItemChanged(60, typeId.toLong())
            }
            var itemed = getCurrentSmartEffect()
            if (itemed != null) {
                setFaceModelLevel("", RhinoplastyLevelStore.getLevelForType(itemed.getNumericId()), 0)
            }

            // After the id levels are reset, each cached id is sent under detail type 62, and a
            // current custom makeup shows its reset level.
            IdLevelCache.resetIdLevels()
            for (effectId in IdLevelCache.idMap.keys) {
                mFilterBarActionLsn.onItemChanged(62, effectId.toLong())
            }
            val itemedf = getCurrentCustomMakeup()
            if (itemedf != null) {
                setFaceModelLevel("", IdLevelCache.getIdLevel(itemedf.effectId), 0)
            }
            // The type 64 strength is set to 0 under the id of the filter stored for type 64 (-1
            // when none) and sent with id 0.
            val type = SelectedFilterStorage.getInstance().getFilterId(64) ?: -1L
            FilterStrengthDictionary.getInstance().setStrengthForType(type.toString(), 64, 0, true)
            mFilterBarActionLsn.onItemChanged(64, 0L)

            itemed = (getViewModel() as BeautyViewModel).currentEffectInfo
            if (itemed != null && itemed.detailType == 64) {
                setFaceModelLevel("", 0, 0)
            }

            // Two LevelConfig entries are reset and sent under detail type 65.
            LevelConfig.resetLevel900097()
            mFilterBarActionLsn.onItemChanged(65, 900097L)

            LevelConfig.resetLevel900092()
            mFilterBarActionLsn.onItemChanged(65, 900092L)

            dialog.cancel()
        }, DialogInterface.OnClickListener { dialogInterface, _ ->
            dialogInterface.cancel()
            if (FreeTrialDialog.isSkinColorSelected()) {
                PanelReporter.reportBodyRestorePopup("cancel")
            }
        })

        // The open report depends on skin color being selected when the dialog opens; the confirm
        // handler checks it again when clicked.
        if (FreeTrialDialog.isSkinColorSelected()) {
            PanelReporter.reportBodyRestore()
        } else {
            PanelReporter.reportFinetuningRestore()
        }
    }

    /**
     * Must be called before load to have any effect; it switches to the beauty-and-body tab set
     * with no makeup tab.
     */
    fun enableTabLayout() {
        onlyBeautyAndBody = true
    }

}
