/*
 * Runs a scrollable list of shoot-same styles and applies the selected one to the camera. init()
 * builds the adapter and layout manager, reads the entry data from StyleDataRepository, registers
 * account and event-bus listeners, and requests the first page; pages come back through
 * resourceLoadListener and are merged by applyStyleList. When the layout manager reports a
 * selected position, the item is stored in currentSelectInfo and its resource is requested. On
 * success, applyResourceListener applies the effect, ratio and beauty disable config and sends
 * reports. Three pieces of state are shared across these steps: currentSelectInfo, applyEffectInfo
 * for usage timing, and selectEffectMap for report details. init() must run before any other call,
 * and a CloseShootSameEvent removes the bus and account listeners.
 */
package com.draletro.beauty.shootsamecamera.style

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.collection.LongSparseArray
import androidx.recyclerview.widget.RecyclerView

import com.base.biz.creator.info.CreatorInfoManager
import com.base.core.framework.app.ActivityStack
import com.base.core.framework.app.AppCore
import com.base.core.framework.util.RatioKeyHelper
import com.base.core.framework.util.parseLongOrDefault
import com.base.core.framework.util.thread.postOnMain
import com.bytedance.corecamera.ui.view.CameraShadeView
import com.bytedance.effect.data.EffectInfo
import com.bytedance.effect.data.replicate.ItemResp
import com.effect.camera.config.ab.RatioConfig
import com.effect.camera.session.state.holder.CameraSessionManager
import com.effect.data.EffectDataManager
import com.effect.data.model.EffectInfoConverter
import com.lorsavia.liteinternational.R
import com.infra.sdk.account.AccountListener
import com.infra.sdk.account.AccountProvider
import com.infra.sdk.log.core.AppLog
import com.infra.sdk.purchase.PurchaseManager
import com.lemon.dataprovider.style.main.panel.MainCameraStyleRequest
import com.lemon.dataprovider.style.main.panel.StyleEffectUGCExtraBean
import com.draletro.beauty.mc.preview.control.CameraApiController
import com.draletro.beauty.camera.core.panel.data.beauty.BeautyDisableConfigManager
import com.draletro.beauty.camera.core.panel.data.common.PanelConfigStore
import com.lorsavia.lite.creator.bean.PanelType
import com.draletro.beauty.camera.core.panel.data.common.select.StyleSelectManager
import com.draletro.beauty.camera.core.panel.data.video.preload.PreloadItem
import com.draletro.beauty.camera.core.panel.data.video.preload.PreloadManager
import com.draletro.beauty.camera.core.panel.data.video.preload.PreloadTask
import com.draletro.beauty.camera.core.setting.SettingController
import com.draletro.beauty.camerasetting.store.CameraSettingStore
import com.draletro.beauty.chain.ChainReport
import com.draletro.beauty.chain.LookApplyTracker
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus as EventCenter
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.event.type.ReDownloadShootSameEvent
import com.draletro.beauty.event.type.ShootSameAddUsageEvent
import com.draletro.beauty.event.type.ShootSameCursorEvent
import com.draletro.beauty.event.type.ShootSameListRequestEvent
import com.draletro.beauty.event.type.StyleAppliedEvent
import com.draletro.beauty.event.type.StyleSelectEvent
import com.draletro.beauty.feature.CameraFeatureSwitch
import com.draletro.beauty.remoteconfig.core.RemoteConfigManager
import com.draletro.beauty.report.core.ReportManager
import com.draletro.beauty.report.effect.EffectApplyReporter
import com.draletro.beauty.report.effect.EffectReportHelper
import com.draletro.beauty.report.params.ReportParamsHelper
import com.draletro.beauty.settings.ttsettings.module.StyleStoreCornorEntity
import com.draletro.beauty.shootsame.ShootSameReportData
import com.draletro.beauty.shootsamecamera.StyleBarRule
import com.draletro.beauty.shootsamecamera.mc.controller.ShootSameCameraApiController
import com.draletro.beauty.shootsamecamera.controller.ShootSameSettingController
import com.draletro.beauty.shootsamecamera.style.ApplyEffectInfo
import com.draletro.beauty.shootsamecamera.style.CurrentSelectInfo
import com.draletro.beauty.shootsamecamera.model.SelectEffectInfo
import com.draletro.beauty.shootsamecamera.model.StyleEffectIdHelper
import com.draletro.beauty.shootsamecamera.model.layout.NormalSpanStyle
import com.draletro.beauty.shootsamecamera.model.layout.SpecialSpanStyle
import com.draletro.beauty.shootsamecamera.style.data.LooksSourceHelper
import com.draletro.beauty.shootsamecamera.model.repo.ResourceFailStatus
import com.draletro.beauty.shootsamecamera.model.repo.ShootSameEnterData
import com.draletro.beauty.shootsamecamera.model.repo.StyleAuthorEvent
import com.draletro.beauty.shootsamecamera.model.repo.StyleDataRepository
import com.draletro.beauty.shootsamecamera.model.repo.StyleEventSource
import com.draletro.beauty.shootsamecamera.style.view.ShootSameLayoutManager
import com.draletro.beauty.shootsamecamera.style.view.ShootSameStyleListAdapter
import com.draletro.beauty.subscribe.ui.widget.FreeTrialBanner
import com.draletro.beauty.toast.showToast
import com.draletro.beauty.uiwidget.view.FlingSpeedRecyclerView
import com.draletro.beauty.vip.FreeTrialConfig
import com.draletro.beauty.vip.VipItemHolder
import com.draletro.beauty.vip.check.VipItemChecker
import com.draletro.beauty.vip.scene.VipScene
import com.draletro.beauty.vip.usage.VipUsageTracker
import com.draletro.beauty.uiwidget.widget.ConfirmDialog
import com.looks.sdk.data.api.cache.LooksResourceCache
import com.looks.sdk.data.api.report.LooksReporter
import com.ss.android.vesdk.VEPreviewRadio

import org.json.JSONObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList

/**
 * settingController and cameraApiController are cast to their ShootSame subclasses in init(), so
 * passing any other implementation throws a ClassCastException there.
 */
class ShootSameStyleListManager(
    val styleList: FlingSpeedRecyclerView,
    private val reDownloadView: ImageView,
    private val mFreeTrialBanner: FreeTrialBanner,
    private val styleBarRule: StyleBarRule,
    val cameraApiController: CameraApiController,
    private val settingController: SettingController,
    val callback: StyleStateListener
) {
    /**
     * These lateinit fields are assigned only in init(); any callback that reaches them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ShootSameStyleListAdapter
    lateinit var layoutManager: ShootSameLayoutManager
    private lateinit var currentSelectInfo: CurrentSelectInfo
    private lateinit var applyEffectInfo: ApplyEffectInfo
    /**
     * Copied from the entry data in init(). When either is true, first pages are rebuilt around a
     * freshly fetched current item, and sendDataUrlEvent posts nothing.
     */
    private var isLocalSource = false
    private var isOfflineSource = false
    /**
     * Non-null while a reload dialog is showing; showReloadDialog uses it to keep a single dialog,
     * and both dialog buttons clear it.
     */
    private var reloadDialog: ConfirmDialog? = null
    /**
     * Set to the resource id of the first processed selection.
     */
    private var defaultStyleId = 0L
    /**
     * Read once from resources in init() and shown as a toast whenever a resource request fails.
     */
    private lateinit var failedText: String
    private lateinit var shootSameSettingController: ShootSameSettingController
    private lateinit var shootSameCameraApiController: ShootSameCameraApiController
    /**
     * Set by an adapter click and consumed by the next processed selection, which is then labelled
     * "click" instead of "slide".
     */
    private var isClickSelect = false
    /**
     * Style item carried in the entry data. If the first page fails it becomes the whole list; if
     * the first page succeeds it is put in front unless that page already starts with the current
     * id.
     */
    private var pendingItem: ItemResp? = null
    /**
     * True only after changeCameraType(2); updateFreeTrialBanner passes it to
     * FreeTrialConfig.shouldShowBanner.
     */
    private var isSpecialCameraType = false
    private var isFirstSelect = true
    private var isFirstApply = true
    /**
     * Report details keyed by style id, written on every bind and selection. The try-looks and
     * cover-show reports are skipped for ids missing from this map.
     */
    private var selectEffectMap = LongSparseArray<SelectEffectInfo>()
    /**
     * While true, a selection callback flagged as ignorable is still processed; the first
     * processed selection clears it, and ignorable callbacks are dropped from then on.
     */
    private var canIgnoreSelect = true
    /**
     * Ids whose cover-show report has been sent, so each cover is reported at most once per
     * manager.
     */
    private val reportedCoverIds = ArrayList<Long>()
    val itemSelectedListener =
        ShootSameLayoutManager.OnItemSelectedListener { recyclerView: RecyclerView?, view: View?, position: Int, isIgnore: Boolean -> onStyleItemSelected(recyclerView, view, position, isIgnore) }
    private val reDownloadClickListener =
        View.OnClickListener { view: View? -> onReDownloadClicked(view) }

    /**
     * Login and logout refresh every bound item and the free-trial banner, since VIP and purchase
     * marks depend on the account.
     */
    private val loginListener: AccountListener =
        object : AccountListener {
            override fun onLoginSuccess() {
                refreshStyleList()
            }

            override fun onAccountRefresh() {}
            override fun onLogout() {
                refreshStyleList()
            }

            override fun onLoginFailure() {}
            override fun onAccountSessionExpired() {}
        }
    /**
     * Receives style-list pages from StyleDataRepository. Success hops to the main thread before
     * the adapter is touched.
     */
    private val resourceLoadListener: StyleDataRepository.ListCallback = object : StyleDataRepository.ListCallback {
        override fun onFailed(isFirstRequest: Boolean) {
            AppLog.i("ShootSameStyleListManager", "onFailed, isFirstRequest: $isFirstRequest")
            // When the first page fails, only the entry's pending item is shown, and nothing is
            // shown if there is none. A failed later page offers the reload dialog instead.
            if (isFirstRequest) {
                pendingItem?.let { item ->
                    GlobalScope.launch(Dispatchers.Main) {
                        adapter.updateData(LinkedList<ItemResp>().apply {
                            add(
                                item
                            )
                        })
                    }
                }
            } else {
                showReloadDialog()
            }
        }

        override fun onSuccess(
            isFirstRequest: Boolean,
            list: LinkedList<ItemResp>,
            data: ShootSameEnterData
        ) {
            GlobalScope.launch(Dispatchers.Main) {
                applyStyleList(isFirstRequest, list, data)
            }
        }
    }

    /**
     * Merges a fetched page into the adapter. For a first page from a non-local, non-offline
     * source, the list is cut so it starts at the current entry's style. Local or offline sources
     * instead fetch the current item separately and put it first. Later pages are appended as they
     * are, except that local or offline ones drop the current id to avoid a duplicate.
     */
    private fun applyStyleList(
        isFirstRequest: Boolean,
        list: LinkedList<ItemResp>,
        data: ShootSameEnterData
    ) {
        // A missing or non-numeric current effect id becomes 0, which usually matches no item and
        // keeps the whole list.
        val currentId = StyleDataRepository.getCurrentData()?.effectId?.toLongOrNull() ?: 0L
        if (isFirstRequest) {
            if (!isLocalSource && !isOfflineSource) {
                // the list starts at the last item matching the current effect id
                var currentIDIndex = 0
                // There is no break, so the last matching index wins. Example: current id 42, page
                // ids [7, 42, 9] gives index 1 and sub-list [42, 9].
                for (i in 0 until list.size) {
                    if (currentId == list[i].style.id) {
                        currentIDIndex = i
                    }
                }
                // subList is a view of list, so the pending item inserted below is also inserted
                // into the backing list.
                val subList = list.subList(currentIDIndex, list.size)
                pendingItem?.let { item ->
                    if (subList.size > 0) {
                        // The pending item is added only when the sub-list does not already start
                        // with the current style. With [42, 9] nothing is added; with no match the
                        // whole page gets the item in front.
                        if (currentId != subList[0].style.id) {
                            subList.add(0, item)
                        }
                    } else {
                        subList.add(item)
                    }
                }
                adapter.updateData(subList)
                sendDataUrlEvent(currentSelectInfo.resourceId, data)
                // A first page with fewer than 10 items triggers the next page at once, so the
                // list is long enough to scroll.
                if (subList.size < 10) {
                    requestStyleList(false)
                }
            } else {
                // The current item is fetched on its own and moved to the front; a failed fetch
                // only logs and leaves the adapter empty.
                StyleDataRepository.fetchStyleItem(currentId.toString(), object : StyleDataRepository.ItemCallback {
                    override fun onFailed(msg: String) {
                        AppLog.i("ShootSameStyleListManager", "fetchStyleItem, onFailed")
                    }

                    override fun onSuccess(itemResp: ItemResp) {
                        AppLog.i("ShootSameStyleListManager", "fetchStyleItem, onSuccess")
                        GlobalScope.launch(Dispatchers.Main) {
                            removeStyleById(currentId, list)
                            list.addFirst(itemResp)
                            adapter.updateData(list)
                            if (list.size < 10) {
                                requestStyleList(false)
                            }
                        }
                    }
                })
            }
        } else {
            if (!isLocalSource && !isOfflineSource) {
                adapter.updateData(list)
                sendDataUrlEvent(currentSelectInfo.resourceId, data)
            } else {
                // The current item was placed first on the first page, so later pages drop their
                // copy of it.
                removeStyleById(currentId, list)
                adapter.updateData(list)
            }
        }
    }

    /**
     * Shared result handler for resource downloads started by requestPackageResource. Results for
     * any id other than the current selection are ignored, so a slow download for a style the user
     * has scrolled past never gets applied.
     */
    private val applyResourceListener = object : StyleDataRepository.ResourceCallback {
        override fun onSuccess(
            resourceId: Long
        ) {
            AppLog.i("ShootSameStyleListManager", "onSuccess, resourceID : $resourceId")

            if (currentSelectInfo.resourceId == resourceId) {
                val style = EffectDataManager.getEffectInfo(resourceId.toString())
                if (style != null) {
                    callback.onStatusChanged(2)
                    // A styleRatio of 0 leaves the ratio to the user: the switch is enabled and
                    // the ratio comes from the item's extra JSON. Otherwise styleRatio minus 1 is
                    // the ratio id and the switch is locked. Example: styleRatio 3 gives ratio id
                    // 2, stored as 4, preview RADIO_1_1.
                    if (style.styleRatio == 0) {
                        shootSameSettingController.setRatioSwitchEnabled(true)
                        if (CameraFeatureSwitch.isEnabled()) {
                            shootSameCameraApiController.getPreviewController().setRatioSwitchEnabled(true)
                        }
                        applyRatio(currentSelectInfo.ratio)
                    } else {
                        applyRatio(style.styleRatio - 1)
                        shootSameSettingController.setRatioSwitchEnabled(false)
                        if (CameraFeatureSwitch.isEnabled()) {
                            shootSameCameraApiController.getPreviewController().setRatioSwitchEnabled(false)
                        }
                    }
                    // Without extraConfig the config is the empty string. An empty config is still
                    // saved and set, so a previous style's disable config is cleared.
                    val disableConfig = if (style.extraConfig != null) style.extraConfig!!.disableConfig else ""
                    AppLog.w("ShootSameStyleListManager", "shootSame disableConfig: $disableConfig")
                    if (disableConfig != null && !TextUtils.isEmpty(disableConfig)) {
                        PanelConfigStore.save(PanelType.PANEL_TYPE_BEAUTY, "style_apply_disable_config", disableConfig)
                        BeautyDisableConfigManager.getInstance().setDisableConfig(disableConfig)
                    } else {
                        PanelConfigStore.save(PanelType.PANEL_TYPE_BEAUTY, "style_apply_disable_config", "")
                        BeautyDisableConfigManager.getInstance().setDisableConfig("")
                    }
                    StyleSelectManager.getInstance().setSelectedStyleId(resourceId)
                    LookApplyTracker.reset()
                    LookApplyTracker.onLookApplied(
                        style,
                        style.effectType == 5
                    )
                    cameraApiController.applyEffect(style)
                    updateFreeTrialBanner(style)
                    LooksReporter.reportResourceResult(style.effectId, true, "")
                    // Closes the usage span of the previously applied style and starts timing this
                    // one.
                    reportUsageTime(resourceId)
                    val data = StyleDataRepository.getCurrentData()
                    if (data != null) {
                        sendDataUrlEvent(resourceId, data)
                    }
                    postSelectedStyleEvent(resourceId)
                    reportTryLooks(resourceId, style)
                    // Called for every applied style; reportEffectApplied itself decides whether
                    // the reporter is reset first.
                    reportEffectApplied(style)
                    val reportData = ShootSameReportData
                    reportData.setEffectName(style.displayName)
                    reportData.setPosition(currentSelectInfo.position)
                    val itemResp = currentSelectInfo.itemResp
                    val styleId: String? = itemResp?.style?.id?.toString()
                    ChainReport(
                        15,
                        "",
                        1,
                        styleId
                    )
                }
                // Recorded even when no EffectInfo is found for the id, as long as the id matches
                // the current selection.
                shootSameSettingController.setAppliedStyleId(resourceId)
            }
        }

        override fun onFailed(
            resourceId: Long,
            failStatus: ResourceFailStatus
        ) {
            AppLog.i(
                "ShootSameStyleListManager",
                "request resource failed, resourceID: $resourceId, failStatus: $failStatus"
            )
            // Status 1 marks failure for the listener. The toast and failure report fire for any
            // id, current or not.
            callback.onStatusChanged(1)
            showToast(failedText)
            // Each failure status maps to a fixed reason string for the resource report.
            val failedReason = when (failStatus) {
                ResourceFailStatus.NETWORK_ERROR -> "network error"
                ResourceFailStatus.REQUEST_ID_ERROR -> "request id error"
                ResourceFailStatus.MODEL_DOWNLOAD_ERROR -> "model download failed"
            }
            LooksReporter.reportResourceResult(resourceId.toString(), false, failedReason)
        }
    }
    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                callback.onScrollStateUpdated(newState)
            }
        }
    /**
     * Adapter callbacks. Binding caches report info and may report a cover show; reaching the end
     * loads the next page; a click only scrolls, and the selection itself arrives later from the
     * layout manager.
     */
    private val adapterListener: ShootSameStyleListAdapter.ItemViewCallback = object : ShootSameStyleListAdapter.ItemViewCallback {
        override fun onItemBind(itemResp: ItemResp, position: Int) {
            cacheStyleInfo(itemResp, position)
            reportCoverShow(itemResp.style.id, itemResp)
        }

        override fun onLoadMore() {
            requestStyleList(false)
        }

        override fun onMultiStateChanged(isSingle: Boolean) {
            layoutManager.setMultiDisable(isSingle)
        }

        override fun onItemClick(position: Int, itemResp: ItemResp) {
            styleList.smoothScrollToPosition(position)
            // Set after the scroll is started; the selection the scroll produces reads and clears
            // it.
            isClickSelect = true
        }
    }

    /**
     * Runs once when the shoot-same screen closes. Reporting with -1 closes the final usage span
     * and stores -1 as the applied id, so a later call reports nothing. The listener removes
     * itself along with the other bus and account listeners, and returns false.
     */
    private val closeEventListener = object : EventListener {
        override fun onEvent(event: BaseEvent?): Boolean {
            reportUsageTime(-1L)
            EventCenter.getInstance().removeListener("CloseShootSameEvent", this)
            EventCenter.getInstance().removeListener("VipUpdateEvent", vipUpdateListener)
            EventCenter.getInstance().removeListener("ReDownloadShootSameEvent", reDownloadEventListener)
            AccountProvider.account.removeListener(loginListener)
            AppLog.i("reportAddUsage", "the last report")
            return false
        }
    }
    private val vipUpdateListener = object : EventListener {
        override fun onEvent(event: BaseEvent?): Boolean {
            refreshStyleList()
            return false
        }
    }

    private val reDownloadEventListener = object : EventListener {
        override fun onEvent(event: BaseEvent?): Boolean {
            // Other event types return false as unhandled. Any exception from retryDownload is
            // swallowed by runCatching, and the event still counts as handled.
            if (event !is ReDownloadShootSameEvent) return false
            runCatching {
                retryDownload()
            }
            return true
        }
    }

    private fun getCurrentUid(): String {
        val uid = AccountProvider.account.getUid(AppCore.getAppContext())
        return uid.toString()
    }

    /**
     * The order matters: the layout manager is attached before the adapter is set, and the entry
     * flags and pending item are read before the listeners are registered and the first page is
     * requested, so applyStyleList sees them.
     */
    fun init() {
        failedText = AppCore.getCore().context
            .resources
            .getString(R.string.str_download_resource_failed)
        shootSameSettingController = settingController as ShootSameSettingController
        shootSameCameraApiController = cameraApiController as ShootSameCameraApiController
        currentSelectInfo = CurrentSelectInfo()
        applyEffectInfo = ApplyEffectInfo()
        adapter = ShootSameStyleListAdapter()
        layoutManager = ShootSameLayoutManager()
        layoutManager.attach(styleList, 0)
        layoutManager.setSpan(NormalSpanStyle())
        styleList.adapter = adapter
        // With no entry data, both source flags stay false and there is no pending item.
        StyleDataRepository.getCurrentData().let { data ->
            if (data != null) {
                isLocalSource = data.isLocal
                isOfflineSource = data.isOffline
                pendingItem = data.styleItem
                preloadEffectVideo(data.effectId, data.vid)
            }
        }
        registerListeners()
        requestStyleList(true)
    }

    private fun preloadEffectVideo(effectId: String, vid: String) {
        AppLog.i("ShootSameStyleListManager", "effectID: $effectId, vid: $vid")
        // A preload needs both ids; if either is blank nothing is submitted.
        if (vid.isBlank() || effectId.isBlank()) return
        val task = PreloadTask()
        task.addItem(PreloadItem(effectId, vid))
        PreloadManager.submit(task)
    }

    private fun registerListeners() {
        layoutManager.addItemSelectedListener(itemSelectedListener)
        styleList.addOnScrollListener(scrollListener)
        adapter.setItemViewCallback(adapterListener)
        reDownloadView.setOnClickListener(reDownloadClickListener)
        AccountProvider.account.addListener(loginListener)
        EventCenter.getInstance().addListener("CloseShootSameEvent", closeEventListener)
        EventCenter.getInstance().addListener("VipUpdateEvent", vipUpdateListener)
        EventCenter.getInstance().addListener("ReDownloadShootSameEvent", reDownloadEventListener)
    }

    private fun postSelectedStyleEvent(appliedID: Long) {
        GlobalScope.launch(Dispatchers.Default) {
            EventCenter.getInstance().post(StyleAppliedEvent(appliedID))
        }
    }

    /**
     * Does nothing when no item has been selected. Otherwise it shows loading and repeats the full
     * request through the shared listener, so success runs the whole apply and report path.
     */
    fun retryDownload() {
        (currentSelectInfo.itemResp ?: return).let { itemResp ->
            callback.onStatusChanged(0)
            requestPackageResource(itemResp)
        }
    }

    /**
     * Re-requests the current item with its own callback. On success it only applies the effect,
     * updates the banner and marks completion, skipping the ratio, disable-config and reporting
     * steps of the shared listener.
     */
    fun refreshLoadingView() {
        AppLog.i("ShootSameStyleListManager", "refreshLoadingView")
        val itemResp = currentSelectInfo.itemResp ?: return
        callback.onStatusChanged(0)
        StyleDataRepository.requestResource(itemResp, object :
            StyleDataRepository.ResourceCallback {
            override fun onSuccess(resourceId: Long) {
                if (resourceId == currentSelectInfo.resourceId) {
                    val style = EffectDataManager.getEffectInfo(resourceId.toString())
                    if (style != null) {
                        cameraApiController.applyEffect(style)
                        updateFreeTrialBanner(style)
                    }
                    callback.onStatusChanged(2)
                    shootSameSettingController.setAppliedStyleId(resourceId)
                }
            }

            override fun onFailed(
                resourceId: Long,
                failStatus: ResourceFailStatus
            ) {
                callback.onStatusChanged(1)
                showToast(failedText)
            }
        })
    }

    /**
     * Rebinding every item reruns onItemBind, which re-caches report info; the banner is then
     * recomputed for the currently selected resource.
     */
    private fun refreshStyleList() {
        postOnMain {
            adapter.notifyDataSetChanged()
            EffectDataManager.getEffectInfo(currentSelectInfo.resourceId.toString())
                ?.let {
                    updateFreeTrialBanner(it)
                }
        }
    }

    /**
     * Measures how long the previously applied style was in use and stores the new id and time
     * before any early return. Example: id 5 applied at 1000 ms and this call at 4500 ms with id 8
     * reports 5 with 3500 ms, then keeps 8 and 4500. Spans under one second, or a previous id of
     * -1, are not reported.
     */
    private fun reportUsageTime(currentApplyID: Long) {
        AppLog.i("reportAddUsage", "currentApplyID: $currentApplyID")
        val genTime = System.currentTimeMillis()
        val useTime = genTime - applyEffectInfo.applyTime
        applyEffectInfo.applyTime = genTime
        val reportID = applyEffectInfo.appliedId
        applyEffectInfo.appliedId = currentApplyID
        if (useTime < 1000) return
        if (reportID == -1L) return
        MainCameraStyleRequest.requestAddUsage(reportID.toString())
        postAddUsageEvent(reportID.toString())
        AppLog.i(
            "reportAddUsage",
            "report add usage, reportID: $reportID, useTime: $useTime"
        )
    }

    private fun reportEffectApplied(uiEffect: EffectInfo) {
        val data: ShootSameEnterData? = StyleDataRepository.getCurrentData()
        val enterFromTab = data?.enterFromTab ?: ""
        // Only the first apply reports directly; each later one first resets the reporter with (8,
        // false) so the new style is reported as a fresh apply.
        if (isFirstApply) {
            EffectApplyReporter.getInstance().reportApply(uiEffect, enterFromTab)
            isFirstApply = false
        } else {
            val tracker = EffectApplyReporter
            tracker.getInstance().reset(8, false)
            tracker.getInstance().reportApply(uiEffect, enterFromTab)
        }
    }

    /**
     * Runs on the main thread and is skipped when no report info is cached under the given id.
     * Business params are copied after the fixed keys, so a business key with the same name
     * overwrites them.
     */
    private fun reportTryLooks(effectId: Long, uiEffect: EffectInfo) {
        GlobalScope.launch(Dispatchers.Main) {
            if (!selectEffectMap.containsKey(effectId)) {
                AppLog.i("ShootSameStyleListManager", "selectEffectMap is not contains $effectId")
                return@launch
            }
            val curEffect = selectEffectMap[effectId]
            val data = StyleDataRepository.getCurrentData()
            val enterFromPage = data?.enterFromPage ?: ""
            val enterFromTab = data?.enterFromTab ?: ""
            val eventParams: MutableMap<String?, String?> = HashMap()
            eventParams["looks_id"] = effectId.toString()
            eventParams["looks"] = curEffect?.title ?: ""
            eventParams["is_self"] = if (curEffect?.isSelf == true) "1" else "0"
            eventParams["scene"] = curEffect?.scene ?: ""
            eventParams["enter_from_page"] = enterFromPage
            eventParams["enter_from_tab"] = enterFromTab
            eventParams["looks_create_source"] = LooksSourceHelper.getCreateSource(effectId.toString())
            ReportParamsHelper.appendCommonParams(eventParams, true, effectId.toString())
            val business_source_params = ShootSameReportData.getBusinessParams()
            if (business_source_params != null) {
                val iterator = business_source_params.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    val `val` = business_source_params.optString(key)
                    eventParams[key] = `val`
                }
            }
            eventParams["is_vip_effect"] = if (curEffect?.isVipEffect == true) "1" else "0"
            // corner_mark is removed after the common and business params are merged, then set
            // only from the cached mark when that mark is non-empty.
            eventParams.remove("corner_mark")
            val markArray = curEffect?.cornerMark
            if (markArray != null && markArray.length > 0) {
                eventParams["corner_mark"] = markArray
            }

            if (!LooksReporter.isReportDisabled()) {
                ReportManager.getInstance().report("try_looks_content", eventParams)
                // A missing cached position is reported as 1; cached positions are 1-based because
                // cacheStyleInfo adds 1.
                reportApplyEvent(curEffect?.position ?: 1, uiEffect)
            }

            AppLog.i("ShootSameStyleListManager", "reportApplyEffect, event: try_looks_content")
        }
    }

    private fun reportApplyEvent(
        scenePosition: Int,
        uiEffect: EffectInfo
    ) {
        EffectReportHelper.reportApplyEffect(
            CameraSessionManager.getCameraScene().reportName,
            uiEffect, scenePosition, ShootSameReportData.getReportExtra()
        )
    }

    /**
     * Sends one cover-show report per style id. An id is marked as reported only when reporting is
     * enabled, so while reporting is disabled later binds try again.
     */
    private fun reportCoverShow(effectId: Long, itemResp: ItemResp) {
        GlobalScope.launch(Dispatchers.Main) {
            if (!selectEffectMap.containsKey(effectId) || reportedCoverIds.isNotEmpty() && reportedCoverIds.contains(
                    effectId
                )
            ) {
                AppLog.i(
                    "ShootSameStyleListManager",
                    "selectEffectMap is not contains $effectId"
                )
                return@launch
            }
            val curEffect = selectEffectMap[effectId]
            val data = StyleDataRepository.getCurrentData()
            val enterFromPage = data?.enterFromPage ?: ""
            val enterFromTab = data?.enterFromTab ?: ""
            val eventParams: MutableMap<String?, String?> = HashMap()
            eventParams["looks_id"] = effectId.toString()
            eventParams["looks"] = curEffect?.title ?: ""
            eventParams["is_self"] = if (curEffect?.isSelf == true) "1" else "0"
            eventParams["enter_from_page"] = enterFromPage
            eventParams["enter_from_tab"] = enterFromTab
            eventParams["looks_content_type"] = if (curEffect?.contentType == null) "" else curEffect?.contentType ?: ""
            eventParams["location"] = (curEffect?.position ?: 1).toString()
            eventParams["looks_create_source"] = LooksSourceHelper.getCreateSource(effectId.toString())
            ReportParamsHelper.appendCommonParams(eventParams, true, effectId.toString())
            val business_source_params = ShootSameReportData.getBusinessParams()
            if (business_source_params != null) {
                val iterator = business_source_params.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    val `val` = business_source_params.optString(key)
                    eventParams[key] = `val`
                }
            }
            eventParams["page_type"] = "take_same"
            eventParams["is_vip_effect"] = if (curEffect?.isVipEffect == true) "1" else "0"
            eventParams.remove("corner_mark")
            val markArray = curEffect?.cornerMark
            if (markArray != null && markArray.length > 0) {
                eventParams["corner_mark"] = markArray
            }

            if (!LooksReporter.isReportDisabled()) {
                ReportManager.getInstance().report("show_looks_content_cover", eventParams)
                // When no EffectInfo is registered for the id yet, one is built from the item's
                // style with the current source id and type.
                val effect = EffectDataManager.getEffectInfo(effectId.toString())
                    ?: EffectInfoConverter.fromStyle(
                        itemResp.style,
                        ShootSameReportData.getSourceId(),
                        ShootSameReportData.getSourceType(),
                        false
                    )
                reportCoverShowEvent(curEffect?.position ?: 1, effect)
                reportedCoverIds.add(effectId)
            }
            AppLog.i(
                "ShootSameStyleListManager",
                "reportCoverShow, event: $eventParams"
            )
        }
    }

    private fun reportCoverShowEvent(
        scenePosition: Int,
        effectInfo: EffectInfo
    ) {
        EffectReportHelper.reportCoverShow(
            CameraSessionManager.getCameraScene().reportName,
            effectInfo,
            scenePosition,
            ShootSameReportData.getReportExtra(),
            "take_same"
        )
    }

    /**
     * Converts a ratio id to the value stored in camera settings: 0 gives 1, 2 gives 4, 3 gives 2,
     * and every other id, 1 included, gives 3.
     */
    private fun mapRatioToRecord(ratioId: Int): Int {
        return when (ratioId) {
            0 -> 1
            2 -> 4
            3 -> 2
            else -> 3
        }
    }

    /**
     * Ratio ids 0 to 3 map to full, 3:4, 1:1 and 9:16; any other id falls back to 3:4.
     */
    private fun getPreviewRadio(ratioId: Int): VEPreviewRadio {
        return when (ratioId) {
            0 -> VEPreviewRadio.RADIO_FULL
            1 -> VEPreviewRadio.RADIO_3_4
            2 -> VEPreviewRadio.RADIO_1_1
            3 -> VEPreviewRadio.RADIO_9_16
            else -> VEPreviewRadio.RADIO_3_4
        }
    }

    /**
     * Stores the converted value under the ratio key right away, then updates the setting
     * controller, the camera controller and the session preview ratio on the main thread. Example:
     * ratio id 3 stores 2 and sets RADIO_9_16.
     */
    fun applyRatio(ratioId: Int) {
        val needRecorded = mapRatioToRecord(ratioId)
        val ratioConfigEnabled = RatioConfig.isEnabled
        val ratioKeyHelper = RatioKeyHelper
        AppLog.w(
            TAG, "onItemSelected: ratioIdKey = ${ratioKeyHelper.getRatioIdKey()}, needRecorded: $needRecorded"
        )
        CameraSettingStore.getInstance().putInt(
            ratioKeyHelper.getRatioIdKey(), needRecorded
        )

        postOnMain {
            shootSameSettingController.setRatio(needRecorded)
            shootSameSettingController.updateRatio(ratioId, needRecorded)
            shootSameCameraApiController.refreshRatio()
            if (CameraFeatureSwitch.isEnabled()) {
                shootSameCameraApiController.getPreviewController().setRatio(ratioId)
                shootSameCameraApiController.applyPreviewRatio()
            }
            val ratio = getPreviewRadio(ratioId)
            CameraSessionManager.getCameraState()?.previewRatio?.update(ratio)
        }
    }

    private fun postStyleEvent(it: ItemResp) {
        val authorID = it.style.author.uid
        val authorName = it.style.author.name
        val avatarUrl = it.style.author.avatarUrl
        val creatorBean = StyleEffectUGCExtraBean.parseCreatorInfo(it)
        CreatorInfoManager.updateCreatorInfo(creatorBean)
        // For itemType 1001 the applied id is parsed from the item's effect resource id; for any
        // other type the style id is used.
        val appliedID = if (it.style.itemType == 1001) parseLongOrDefault(it.style.effectInfo?.resourceId) else it.style.id
        val event = StyleAuthorEvent(StyleEventSource.SHOOT_SAME, true, authorID, authorName, avatarUrl, "", appliedID, "", "take_same", false, it.style.reportedContentType, it.style.status, it.style)
        // Posted on the caller's thread, unlike the applied and usage events, which are posted
        // from a Default-dispatcher coroutine.
        EventCenter.getInstance().post(event)
    }

    /**
     * Only type 2 selects the special span and sets isSpecialCameraType; every other type resets
     * to the normal span. The refresh rebinds the items and recomputes the banner with the new
     * flag.
     */
    fun changeCameraType(type: Int) {
        AppLog.i("ShootSameStyleListManager", "changeCameraType, type: $type")
        isSpecialCameraType = false
        val span: ShootSameLayoutManager.SpanStyle = when (type) {
            1 -> NormalSpanStyle()
            2 -> {
                isSpecialCameraType = true
                SpecialSpanStyle()
            }

            else -> NormalSpanStyle()
        }
        layoutManager.setSpan(span)
        refreshStyleList()
    }

    /**
     * Removes only the first item with the id. Breaking right after the removal keeps the loop
     * from advancing its iterator over a changed list, which would throw
     * ConcurrentModificationException.
     */
    private fun removeStyleById(resourceId: Long, list: LinkedList<ItemResp>) {
        for (item in list) {
            if (item.style.id == resourceId) {
                list.remove(item)
                AppLog.i("clearTargetStyle", "remove style, resourceID: ${item.style.id}")
                break
            }
        }
    }

    /**
     * Stores the report details for one style under its style id. Bind calls pass the default
     * empty tab, so a rebind replaces the label a selection stored earlier.
     */
    private fun cacheStyleInfo(
        resp: ItemResp,
        position: Int,
        enterFromTab: String = ""
    ) {
        val isSelfContent = resp.style.author.uid == getCurrentUid()
        val isPurchasableStyle = resp.style.itemType == 1002
        // A purchase-type item (itemType 1002) counts as paid VIP only when it has purchase info
        // with a non-zero amount.
        val payVip = isPurchasableStyle && resp.style.purchaseInfo != null && resp.style.purchaseInfo!!.amount != 0
        val looksBeans = VipItemChecker.getVipLooks()
        // Purchase-type items use their style id as the resource id. Other items use their effect
        // resource id, or -1 when they have none.
        val rid = if (isPurchasableStyle) resp.style.id else resp.style.effectInfo?.resourceId ?: -1L
        // Items that are not purchase-type count as VIP looks when their resource id appears in
        // the VIP looks list; a null list counts as no match.
        val payVipLooks = !isPurchasableStyle && looksBeans?.any { looksBean ->
                looksBean.resource_id == rid
        } == true
        val cornerMark = if (!resp.style.subscriptList.isNullOrEmpty()) (resp.style.subscriptList?.get(0) ?: "") else ""
        val storeCornorEntity = RemoteConfigManager.getInstance().getEntity(StyleStoreCornorEntity::class.java)
        val isLimitFree = PurchaseManager.getInstance().isLimitFree(rid.toString())
        val isAlreadyPurchased = PurchaseManager.getInstance().isPurchased(rid.toString())
        val isUserVIP = PurchaseManager.getInstance().getUserInfo().getVipInfo().isVipUser()
        // The first matching case wins: limit-free, then purchased by a non-VIP user, then either
        // VIP flag, and otherwise the remote-config title for the first subscript. Example: a free
        // purchase-type item that is neither limit-free nor purchased gets the remote title, or ""
        // if none is configured.
        val cornerMarkText = when {
            isLimitFree -> "\u9650\u514d"
            isAlreadyPurchased && !isUserVIP -> "\u5df2\u8d2d"
            payVip || payVipLooks -> "vip"
            else -> storeCornorEntity?.findCornerTitle(cornerMark) ?: ""
        }
        val info = SelectEffectInfo(
            resp.style.title,
            enterFromTab,
            isSelfContent,
            position + 1,
            contentType = resp.style.reportedContentType,
            isVipEffect = payVip || payVipLooks,
            cornerMark = cornerMarkText
        )
        selectEffectMap.put(resp.style.id, info)
    }

    private fun requestPackageResource(itemResp: ItemResp) {
        AppLog.i(
            "ShootSameStyleListManager", "requestPackageResource, itemResp: " +
                    itemResp.style.id
        )
        // The resource is prefetched into the looks cache before the request, and the result
        // arrives through applyResourceListener.
        LooksResourceCache.prefetch(
            itemResp.style,
            ShootSameReportData.getSourceId(),
            ShootSameReportData.getSourceType()
        )
        StyleDataRepository.requestResource(itemResp, applyResourceListener)
    }

    fun postAddUsageEvent(reportID: String) {
        GlobalScope.launch(Dispatchers.Default) {
            var eventName = ""
            // The event name depends only on whether the shoot-same entry came from the feed.
            eventName = if (ShootSameReportData.isFromFeed()) {
                "ShootSameAddUsageEvent_FEED"
            } else {
                "ShootSameAddUsageEvent_DETAIL"
            }
            val event = ShootSameAddUsageEvent(
                eventName,
                reportID
            )
            EventCenter.getInstance().post(event)
        }
    }

    /**
     * Posts the paging cursor of the entry data for the given id, but only for sources that are
     * neither local nor offline. A -1 id, missing params or a missing or non-integer cursor all
     * mean no event is posted.
     */
    private fun sendDataUrlEvent(id: Long, data: ShootSameEnterData) {
        if (!(isLocalSource || isOfflineSource)) {
            if (id == -1L) return
            var cursor = -1
            try {
                // getInt throws when the key is absent or not numeric; that is caught and treated
                // like a missing cursor.
                cursor = data.dataUrlParams?.getInt("cursor") ?: -1
            } catch (e: Throwable) {
                cursor = -1
                AppLog.e("ShootSameStyleListManager", "dataUrlParams do not has cursor, message: ${e.message}")
            }
            if (cursor == -1) {
                return
            }
            GlobalScope.launch(Dispatchers.Default) {
                val event = ShootSameCursorEvent(
                    id.toString(),
                    data.feedType,
                    data.feedId,
                    data.isOffline,
                    cursor
                )
                EventCenter.getInstance().post(event)
            }
        }
    }

    private fun showReloadDialog() {
        // Checked twice: here to avoid posting at all, and again on the main thread in case two
        // failures queued posts before either dialog was created.
        if (reloadDialog != null) return
        postOnMain {
            if (reloadDialog != null) return@postOnMain
            // Built on the top activity and not cancelable, so only its buttons close it; both
            // buttons clear the field so a later failure can show it again.
            reloadDialog = ConfirmDialog(ActivityStack.getInstance().getTopActivity())
            reloadDialog?.setCancelable(false)
            reloadDialog?.setCanceledOnTouchOutside(false)
            reloadDialog?.setContent(
                AppCore.getCore().context.getString(R.string.shoot_same_style_reloader_content)
            )
            reloadDialog?.setConfirmText(
                AppCore.getCore().context.getString(R.string.shoot_same_style_reloader)
            )
            reloadDialog?.setCancelText(AppCore.getCore().context.getString(R.string.creator_button_cancel))
            reloadDialog?.setOnConfirmListener { _, _ ->
                requestStyleList(false)
                reloadDialog?.dismiss()
                reloadDialog = null
            }
            reloadDialog?.setOnCancelListener { _, _ ->
                reloadDialog?.dismiss()
                reloadDialog = null
            }
            reloadDialog?.show()
        }
    }

    /**
     * Marks the style as a VIP item when its effect id is not free. The effect VIP id is always
     * cleared, since in this screen only the style VIP id applies. The banner shows a free-trial
     * state only when the config allows it for the current camera type; otherwise it is updated as
     * not applicable.
     */
    private fun updateFreeTrialBanner(item: EffectInfo) {
        val isVipEffect = !VipItemChecker.isFreeItem(item.effectId.toLong())
        VipItemHolder.setEffectVipId(null)
        VipItemHolder.setStyleVipId(if (isVipEffect) item.vipId else null)
        VipUsageTracker.setUsingVipItem(
            if (isVipEffect) item.vipId else null,
            VipScene.USING_VIP_ITEM_SCENE_SHOOT_SAME
        )
        if (FreeTrialConfig.shouldShowBanner(isSpecialCameraType, false)) {
            val isFreeTrialEffect = !VipItemChecker.isFreeItem(item.resourceId)
            mFreeTrialBanner.update(isFreeTrialEffect, 1, item.vipId)
            // Posted to the banner's view queue so the style bar is re-laid out after the banner
            // update, using the shade height and the current preview ratio, or 3:4 when there is
            // none.
            mFreeTrialBanner.post {
                styleBarRule.updateStyleBar(
                    CameraShadeView.getShadeHeight(),
                    CameraSessionManager.getCameraState()?.previewRatio?.value ?: VEPreviewRadio.RADIO_3_4
                )
            }
        } else {
            mFreeTrialBanner.update(false, 1, item.vipId)
        }
    }

    /**
     * Later pages first post a ShootSameListRequestEvent built from the entry's data URL and
     * params, using an empty JSON object when there are no params, and then ask the repository.
     * The first request goes straight to the repository.
     */
    private fun requestStyleList(isFirstRequest: Boolean) {
        if (!isFirstRequest) {
            StyleDataRepository.getCurrentData()?.let { data ->
                val dataUrlParams = data.dataUrlParams
                    ?: JSONObject()
                val event = ShootSameListRequestEvent(
                    dataUrlParams,
                    data.dataUrl,
                    data.feedType,
                    data.feedId,
                    data.isOffline
                )
                EventCenter.getInstance().post(event)
            }
        }
        StyleDataRepository.requestStyleList(isFirstRequest, resourceLoadListener)
    }

    /**
     * Handles a position chosen by the layout manager. It records the selection, labels it
     * default, click or slide, caches report info, reports the select, requests the resource and
     * posts author and selection events. The request runs last, so status 0 is already set before
     * any result arrives.
     */
    private fun onStyleItemSelected(
        recyclerView: RecyclerView?,
        view: View?,
        position: Int,
        isIgnore: Boolean
    ) {
        AppLog.i(TAG, "OnItemSelectedListener, isIgnore: $isIgnore")
        // Ignorable callbacks are processed only until the first processed selection.
        if (isIgnore && !canIgnoreSelect) return
        canIgnoreSelect = false
        currentSelectInfo.position = position
        // When the adapter returns null for the position, the selection fields are still updated
        // but nothing else happens.
        currentSelectInfo.itemResp = adapter.getItem(position)
        currentSelectInfo.itemResp?.let { itemResp ->
            val effectInfo = StyleEffectIdHelper.getEffectId(itemResp)
            currentSelectInfo.resourceId = effectInfo
            EventCenter.getInstance().post(StyleSelectEvent(itemResp.style.id.toString(), 1))

            // style ratio from the extra json, defaults to 1
            try {
                AppLog.i(TAG, "extra : ${itemResp.style.extra}")
                // A missing style_ratio key gives 1, and so does extra that is null or not valid
                // JSON, via the catch. Example: extra {"style_ratio":0} gives 0.
                currentSelectInfo.ratio = JSONObject(itemResp.style.extra).optInt("style_ratio", 1)
            } catch (t: Throwable) {
                currentSelectInfo.ratio = 1
            }

            callback.onStatusChanged(0)
            val enterFromTab: String
            // The first processed selection is always "default", even when it came from a click or
            // slide; a click flag set before it stays set for the next selection.
            if (isFirstSelect) {
                defaultStyleId = currentSelectInfo.resourceId
                isFirstSelect = false
                enterFromTab = "default"
            } else if (isClickSelect) {
                isClickSelect = false
                enterFromTab = "click"
            } else {
                enterFromTab = "slide"
            }

            // Called with the real label before the resource request, so the cached entry for this
            // style holds the label rather than the empty one from binding.
            cacheStyleInfo(itemResp, position, enterFromTab)
            // The automatic default selection is not reported as a user select; clicks and slides
            // report rank as the 1-based position.
            if (enterFromTab != "default") {
                val effectId = itemResp.style.id.toString()
                val builder: MutableMap<String, Any?> = LinkedHashMap()
                builder["rank"] = position + 1
                builder["looks"] = itemResp.style.title
                LooksReporter.reportSelect(
                    effectId,
                    builder,
                    itemResp.style.mediaType,
                    "",
                    enterFromTab
                )
            }
            requestPackageResource(itemResp)
            postStyleEvent(itemResp)
            StyleSelectManager.getInstance().setSelectedStyleId(itemResp.style.id)

            ShootSameReportData.apply {
                setContentType(itemResp.style.reportedContentType)
                setAuthorId(itemResp.style.author.uid)
            }
        }
    }

    private fun onReDownloadClicked(view: View?) {
        retryDownload()
    }

    companion object {
        private const val TAG = "ShootSameStyleListManager"
    }
    /**
     * Gets status changes as the selected resource loads and fails or completes, plus the raw
     * RecyclerView scroll state from the scroll listener.
     */
    interface StyleStateListener {
        // 0: loading, 1: failed, 2: complete
        fun onStatusChanged(state: Int)
        fun onScrollStateUpdated(state: Int)
    }
}
