/*
 * Drives the shoot-same style strip: it fills a paging RecyclerView with style items from
 * StyleDataManager and reacts when a page settles by requesting that style's resource package.
 * When the package arrives it applies the effect, ratio, side panel and beauty disable-config to
 * the camera and sends the reporting events. The first page is built around the resource in
 * StyleDataManager's pending request, and is pinned to the head when the request is a deep link or
 * recommendation. More pages load on demand, with a reload dialog when a later page fails. Shared
 * state (currentSelectInfo, selectEffectMap, the selection flags and applyEffectInfo) ties
 * selection, loading and reporting together, and init must run before any other member is used.
 */
package com.draletro.beauty.shootsamecamera.style

import android.view.View
import android.widget.ImageView
import androidx.collection.LongSparseArray
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.ui.view.GridStructHardCode
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.effect.data.replicate.ItemResp
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.lite.consumer.lynx.report.LynxReporter
import com.lorsavia.lite.consumer.lynx.style.LynxStyleChecker
import com.lorsavia.liteinternational.R
import com.lemon.dataprovider.style.favorite3.ShootSameFavoriteHandler
import com.lemon.dataprovider.style.main.panel.MainCameraStyleRequest
import com.lemon.dataprovider.style.main.panel.StyleEffectUGCExtraBean
import com.lemon.faceu.common.core.ForegroundTracker
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.CodeState
import com.lm.components.utils.MiscUtils
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.event.ApplyCreatorEffectEvent
import com.draletro.beauty.event.ClickStyleEvent
import com.draletro.beauty.event.ResourceEvent
import com.draletro.beauty.event.SendSwitchEffectToLynxEvent
import com.draletro.beauty.event.ShootSameLoadMoreEvent
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.lorsavia.lite.creator.bean.PanelType
import com.draletro.beauty.mc.preview.panel.module.base.PanelRegistry
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage
import com.draletro.beauty.mc.preview.panel.module.pure.FilterSelectAssist
import com.draletro.beauty.mc.preview.panel.module.style.anchor.AnchorBackInfo
import com.draletro.beauty.mc.preview.panel.module.style.anchor.StyleMusicManager
import com.draletro.beauty.mc.preview.panel.module.style.anchor.StyleMusicSource
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.panel.report.EventReporter as PanelEventReporter
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.shootsame.ShootSameReporter
import com.draletro.beauty.douyinshare.DouYinShareData
import com.draletro.beauty.douyinshare.ShareIdManager
import com.draletro.beauty.shootsamecamera.ShootSameCameraConstants
import com.draletro.beauty.shootsamecamera.controller.ShootSameCameraPresenter
import com.draletro.beauty.shootsamecamera.controller.ShootSameSettingController
import com.draletro.beauty.shootsamecamera.style.data.ApplyUgcStyleEvent
import com.draletro.beauty.shootsamecamera.style.data.LooksSourceHelper
import com.draletro.beauty.shootsamecamera.style.data.ResourceErrorType
import com.draletro.beauty.shootsamecamera.style.data.ShootSameStyleData
import com.draletro.beauty.shootsamecamera.style.data.StyleDataManager
import com.draletro.beauty.shootsamecamera.style.data.StyleScene
import com.draletro.beauty.shootsamecamera.style.view.EnlargePageTransformer
import com.draletro.beauty.shootsamecamera.style.view.ShootSameLayoutManager
import com.draletro.beauty.shootsamecamera.style.view.ShootSameStyleListAdapter
import com.draletro.beauty.shootsamecamera.style.view.ShrinkPageTransformer
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig
import com.draletro.beauty.uiwidget.view.FlingSpeedRecyclerView
import com.draletro.beauty.uiwidget.widget.ConfirmDialog
import com.lm.components.utils.ToastUtils
import com.lm.components.log.Logger
import com.lm.components.passport.PassportManager
import com.ss.android.vesdk.VEPreviewRadio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.HashSet
import java.util.LinkedList

/**
 * 拍同款样式列表管理
 */
class StyleListManager(
    val styleList: FlingSpeedRecyclerView,
    private val reDownloadView: ImageView,
    val cameraApiController: ICameraApiController,
    private val settingController: SettingView,
    val callback: StyleListListener
) {

    companion object {
        private const val TAG = "ShootSameStyleManager"
    }

    /**
     * Host callbacks; by the call sites here, setLoadingState receives 0 when a package request
     * starts, 1 when it fails and 2 when it has loaded.
     */
    interface StyleListListener {
        fun onScrollStateChanged(newState: Int)

        fun setLoadingState(status: Int)
    }

    /**
     * Lets reportStyleDetail tell the first applied effect from later switches, which must first
     * close the previous effect's duration.
     */
    private var isFirstApply = true
    /**
     * Remembers the last applied resource id and when it was applied, so reportAddUsage can decide
     * whether that resource was kept long enough to count.
     */
    private lateinit var applyEffectInfo: ApplyEffectInfo
    private lateinit var failedText: String
    private lateinit var shootSameSettingController: ShootSameSettingController
    private lateinit var shootSameCameraApiController: ShootSameCameraPresenter
    /**
     * The item the strip has settled on; resource callbacks compare against its resourceID so late
     * results for items already scrolled past are ignored.
     */
    lateinit var currentSelectInfo: CurrentSelectInfo
    /**
     * The pending request's first item, used to put the target style at the head of the first
     * page, or as the whole list if the first page fails.
     */
    var cachedItem: ItemResp? = null
    /**
     * Report data keyed by style id, written on bind and on selection and read by reportTryLooks
     * and reportCoverShow; ids without an entry are not reported.
     */
    var selectEffectMap = LongSparseArray<ReportInfo>()
    var needRefresh = false
    /**
     * Set from the pending request's isDeepLink; together with isOfflineMode it selects the path
     * where the target item is fetched on its own, pinned first, and the Lynx cursor is not
     * synced.
     */
    var isDownloadedLocally = false
    var isOfflineMode = false
    /**
     * Set by a tap in the adapter just before scrolling, so the selection that follows is reported
     * as "click" rather than "slide".
     */
    private var isClickSelected = false
    /**
     * True until the first settled selection, which is reported as "default" and recorded in
     * defaultResourceId.
     */
    var isFirstSelection = true
    /**
     * Lets the first selection through even when the layout manager flags it as ignorable; every
     * later ignorable selection is dropped.
     */
    var isInitialSelection = true
    var defaultResourceId = -1L
    lateinit var adapter: ShootSameStyleListAdapter
    lateinit var layoutManager: ShootSameLayoutManager
    var reloadDialog: ConfirmDialog? = null

    /**
     * Read afresh from PassportManager on each access and compared with a style's author uid to
     * mark the user's own styles.
     */
    private val uid: String
        get() = PassportManager.getUserId(FuCore.getAppContext()).toString()

    /**
     * The order matters: the lateinit fields are created first, the pending-request flags and
     * cachedItem are read before loading because the load listener depends on them, and the
     * listeners are attached before the first page is requested so that the first selection is
     * handled.
     */
    fun init() {
        failedText = FuCore.getCore().context.resources.getString(R.string.str_download_resource_failed)
        // Unchecked casts: a SettingView or ICameraApiController of any other type throws
        // ClassCastException here.
        shootSameSettingController = settingController as ShootSameSettingController
        shootSameCameraApiController = cameraApiController as ShootSameCameraPresenter
        currentSelectInfo = CurrentSelectInfo()
        applyEffectInfo = ApplyEffectInfo()
        adapter = ShootSameStyleListAdapter()
        layoutManager = ShootSameLayoutManager()
        layoutManager.attachToRecyclerView(styleList, 0)
        layoutManager.setPageTransformer(EnlargePageTransformer())
        styleList.adapter = adapter
        // With no pending request the flags keep their false defaults and cachedItem stays null,
        // so the list is built from the fetched page alone.
        StyleDataManager.peekPendingRequest()?.let {
            isDownloadedLocally = it.isDeepLink
            isOfflineMode = it.isRecommend
            cachedItem = it.firstItemResp
            applyAnchorMusic(it.resourceID, it.vid)
        }
        setupListeners()
        loadStyleList(true)
    }

    /**
     * Position is stored one-based as the reported rank, so position 0 is saved as 1; a later call
     * for the same style id replaces the earlier entry.
     */
    fun saveStyleRecord(resp: ItemResp, position: Int, scene: String = "") {
        val isSelf = resp.style.author.uid == uid
        val info = ReportInfo(resp.style.title, scene, isSelf, (position + 1), resp.style.reportedContentType)
        selectEffectMap.put(resp.style.id, info)
    }

    /**
     * Returns right after the first removal, so at most one matching item is removed and iteration
     * does not go on over the changed list.
     */
    fun removeTargetStyle(resourceID: Long, list: LinkedList<ItemResp>) {
        for (item in list) {
            if (item.style.id == resourceID) {
                list.remove(item)
                Logger.d("clearTargetStyle", "remove style, resourceID: ${item.style.id}")
                return
            }
        }
    }

    /**
     * The close listener is registered on the event bus by name and unregisters itself the first
     * time it is consulted.
     */
    private fun setupListeners() {
        layoutManager.setOnItemSelectedListener(itemSelectedListener)
        styleList.addOnScrollListener(scrollListener)
        adapter.setOnItemListener(adapterListener)
        reDownloadView.setOnClickListener(reDownloadClickListener)
        EventBus.getInstance().register("CloseShootSameEvent", closeEventListener)
    }

    private val itemSelectedListener = object : ShootSameLayoutManager.OnItemSelectedListener {
        override fun onItemSelected(recyclerView: RecyclerView?, item: View?, position: Int, isIgnore: Boolean) {
            Logger.d(TAG, "OnItemSelectedListener, isIgnore: $isIgnore")
            // An ignorable selection is dropped unless it is the very first one, which still has
            // to be applied.
            if (isIgnore && !isInitialSelection) {
                return
            }
            isInitialSelection = false
            currentSelectInfo.index = position
            // The resource id comes from StyleIdHelper rather than style.id; it is this id that
            // resource callbacks match against.
            currentSelectInfo.itemResp = adapter.getItem(position)
            currentSelectInfo.itemResp?.let {
                currentSelectInfo.resourceID = StyleIdHelper.getStyleId(it)
                EventBus.getInstance().post(ClickStyleEvent(effectId = it.style.id.toString(), from = 1))
                try {
                    Logger.d(TAG, "extra : ${it.style.extra}")
                    // style_ratio in the item's extra JSON; a missing key gives 1, and a null or
                    // malformed extra lands in the catch, which also sets 1.
                    currentSelectInfo.styleRatio = JSONObject(it.style.extra).optInt("style_ratio", 1)
                } catch (e: Throwable) {
                    currentSelectInfo.styleRatio = 1
                }
                // Shows the loading state before the package request below, which later moves it
                // to 1 or 2.
                callback.setLoadingState(0)
                // 上报拍同款索引及点击状态
                val onAction = when {
                    // The first branch that holds wins: the first-ever selection is "default" even
                    // if it came from a tap, and the click flag is cleared when consumed so a
                    // later swipe reports "slide".
                    isFirstSelection -> {
                        defaultResourceId = currentSelectInfo.resourceID
                        isFirstSelection = false
                        "default"
                    }
                    isClickSelected -> {
                        isClickSelected = false
                        "click"
                    }
                    else -> "slide"
                }
                saveStyleRecord(it, position, onAction)
                // The default selection is recorded in selectEffectMap but not sent to
                // LynxReporter; only clicks and slides are.
                if (onAction != "default") {
                    // 上报拍同款点击及滑动事件
                    LynxReporter.report(
                        it.style.id.toString(),
                        mutableMapOf<String, Any>().apply {
                            put("rank", (position + 1))
                            put("looks", it.style.title)
                        },
                        it.style.mediaType,
                        "",
                        onAction)
                }
                // Starts the package download; the work that applies the effect happens in
                // styleResourceListener once the package is ready.
                requestPackageResource(it)
                // 通知特效
                postStyleEvent(it)
                // Stored as the fallback style before the package loads, and again in
                // onResourceLoaded once it succeeds.
                SelectedFilterStorage.getInstance().setFallbackStyleId(it.style.id)
                ShootSameCameraConstants.looksContentType = it.style.reportedContentType
                ShootSameCameraConstants.authorUid = it.style.author.uid
            }
        }
    }

    /**
     * Also called by the re-download button, so a retry runs the style check again as well as the
     * package request.
     */
    fun requestPackageResource(itemResp: ItemResp) {
        Logger.d(TAG, "requestPackageResource, itemResp: ${itemResp.style.id}")
        // A missing pending request gives an empty enter-from page.
        LynxStyleChecker.checkStyle(itemResp.style, StyleDataManager.peekPendingRequest()?.enterFromPage ?: "", ShootSameCameraConstants.enterFromTab)
        StyleDataManager.requestStylePackage(itemResp, styleResourceListener)
    }

    /**
     * Publishes the selected style and its author to listeners as an ApplyUgcStyleEvent for the
     * shoot-same scene, after storing the parsed creator info in ShootSameFavoriteHandler.
     */
    fun postStyleEvent(itemResp: ItemResp) {
        val authorUid = itemResp.style.author.uid
        val authorName = itemResp.style.author.name
        val avatar = itemResp.style.author.avatarUrl
        val bean = StyleEffectUGCExtraBean.parseCreatorInfo(itemResp)
        ShootSameFavoriteHandler.setExtraBean(bean)
        // Items of type 1001 carry their effect resource id as a string in effectInfo; other items
        // use the style id directly.
        val resourceId = if (itemResp.style.itemType == 1001) {
            MiscUtils.parseLongOrZero(itemResp.style.effectInfo?.resourceId)
        } else {
            itemResp.style.id
        }
        EventBus.getInstance().post(ApplyUgcStyleEvent(StyleScene.SHOOT_SAME,
            true, authorUid, authorName, avatar,
            "", resourceId, "", "take_same",
            false, itemResp.style.reportedContentType, itemResp.style.status,
            itemResp.style))

    }

    /**
     * Receives style pages from StyleDataManager and moves all list changes to the main thread
     * before touching the adapter.
     */
    private val styleListLoadListener = object : StyleDataManager.CategoryItemsListener {
        override fun onItemsLoaded(isFirstRequest: Boolean, itemList: LinkedList<ItemResp>, styleData: ShootSameStyleData) {
            GlobalScope.launch(Dispatchers.Main) {
                // The pending request's resourceID parsed as a long; a missing request or a
                // non-numeric id gives 0.
                val resourceID = StyleDataManager.peekPendingRequest()?.resourceID?.toLongOrNull() ?: 0L
                if (isFirstRequest) {
                    // Deep link or recommendation: the target style is fetched on its own so it
                    // can be pinned first, whether or not it is in the page.
                    if (isDownloadedLocally || isOfflineMode) {
                        StyleDataManager.fetchStyleItem(resourceID.toString(), object : StyleDataManager.StyleItemCallback {
                            override fun onItemLoaded(styleItem: ItemResp) {
                                Logger.d(TAG, "fetchStyleItem, onSuccess")
                                GlobalScope.launch(Dispatchers.Main) {
                                    // The page copy of the target is removed before the fetched
                                    // item is put first, so it does not appear twice.
                                    removeTargetStyle(resourceID, itemList)
                                    itemList.addFirst(styleItem)
                                    filterLooks(itemList)
                                    adapter.updateData(itemList)
                                    // A first page with fewer than 10 items asks for the next page
                                    // at once, so the strip has items to swipe to.
                                    if (itemList.size < 10) {
                                        loadStyleList(false)
                                    }
                                }
                            }

                            override fun onItemFailed(msg: String) {
                                Logger.d(TAG, "fetchStyleItem, onFailed")
                                GlobalScope.launch(Dispatchers.Main) {
                                    filterLooks(itemList)
                                    adapter.updateData(itemList)
                                    if (itemList.size < 10) {
                                        loadStyleList(false)
                                    }
                                }
                            }
                        })
                    } else {
                        // Other entries: the list is cut to start at the target. The loop does not
                        // break, so the last matching index wins, and with no match the cut starts
                        // at 0.
                        var selectIndex = 0
                        val position = itemList.size
                        for (i in 0 until position) {
                            if (resourceID == itemList[i].style.id) {
                                selectIndex = i
                            }
                        }
                        // subList is a view, so adding to result also adds to itemList; e.g. ids
                        // [5, 7, 9] with target 7 give [7, 9], while target 8 gives [5, 7, 9] with
                        // cachedItem put in front.
                        val result = itemList.subList(selectIndex, itemList.size)
                        // cachedItem is put at the head only when the head is not already the
                        // target, or becomes the only item when the cut is empty.
                        cachedItem?.let {
                            if (result.size > 0) {
                                if (resourceID != result[0].style.id) {
                                    result.add(0, it)
                                }
                            } else {
                                result.add(it)
                            }
                        }
                        // Subscription looks are filtered out after cachedItem is added, so a
                        // pinned item can also be removed here.
                        filterLooks(result)
                        adapter.updateData(result)
                        // Uses the id currently selected, which may still be unset on the first
                        // page; loadStyleCursor returns early for -1.
                        loadStyleCursor(currentSelectInfo.resourceID, styleData)
                        if (result.size < 10) {
                            loadStyleList(false)
                        }
                    }
                } else {
                    // Later pages on the pinned path drop the target id again, since it already
                    // sits at the head of the list.
                    if (isDownloadedLocally || isOfflineMode) {
                        removeTargetStyle(resourceID, itemList)
                        filterLooks(itemList)
                        adapter.updateData(itemList)
                    } else {
                        // On the normal path each later page also syncs the Lynx cursor for the
                        // current selection.
                        filterLooks(itemList)
                        adapter.updateData(itemList)
                        loadStyleCursor(currentSelectInfo.resourceID, styleData)
                    }
                }
            }
        }

        // Nothing here touches the loading state; a failed first page falls back to cachedItem, a
        // failed later page asks the user to retry.
        override fun onItemsFailed(isFirstRequest: Boolean) {
            Logger.d(TAG, "onFailed, isFirstRequest: $isFirstRequest")
            // With no cachedItem a failed first request leaves the adapter unchanged.
            if (isFirstRequest) {
                cachedItem?.let {
                    GlobalScope.launch(Dispatchers.Main) {
                        val list = LinkedList<ItemResp>()
                        list.add(it)
                        filterLooks(list)
                        adapter.updateData(list)
                    }
                }
            } else {
                // Later-page failures go through showReloadDialog, which keeps at most one dialog
                // open.
                showReloadDialog()
            }
        }

    }

    /**
     * Removes, in place, items of type 1001 whose effect resource id is in SubscribeConfig's looks
     * list; an empty or null looks list leaves the list unchanged.
     */
    fun filterLooks(list: MutableList<ItemResp>) {
        val looksList = SubscribeConfig.getLooksList()
        val mgList = HashSet<String>()
        // The looks ids are compared as strings because effectInfo.resourceId is a string.
        if (!looksList.isNullOrEmpty()) {
            looksList.forEach {
                mgList.add(it.resource_id.toString())
            }
        }
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // The type is checked on item.itemType, and removal goes through the iterator so the
            // list can be changed while walking it.
            if (item.itemType == 1001) {
                if (mgList.contains(item.style.effectInfo?.resourceId)) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Applies a loaded style package to the camera and reports it; shared by the selection path
     * and the re-download button.
     */
    private val styleResourceListener = object : StyleDataManager.ResourceCallback {
        override fun onResourceLoaded(resourceId: Long) {
            Logger.d(TAG, "onSuccess, resourceID : $resourceId")
            // A package for an item the user has since scrolled past is ignored, so only the
            // settled item is applied.
            if (currentSelectInfo.resourceID == resourceId) {
                val effectInfo = EffectDataManager.getEffectById(resourceId.toString())
                effectInfo?.let {
                    // lockFlag 0 means the style's own ratio is used and the settings panel and
                    // sidebar stay usable; any other value fixes the ratio and hides them.
                    if (it.lockFlag == 0) {
                        shootSameSettingController.setPanelShown(true)
                        if (AppSettings.needShowSideBar()) {
                            shootSameCameraApiController.sidebarController.setSidebarEnabled(true)
                        }
                        applyRatio(currentSelectInfo.styleRatio)
                    } else {
                        // The locked ratio is lockFlag minus one in applyRatio's style-ratio
                        // scale, e.g. lockFlag 3 gives style ratio 2, stored index 4 and a 1:1
                        // preview.
                        applyRatio(it.lockFlag - 1)
                        shootSameSettingController.setPanelShown(false)
                        if (AppSettings.needShowSideBar()) {
                            shootSameCameraApiController.sidebarController.setSidebarEnabled(false)
                        }
                    }
                    // 此时disable_config需要同步给beauty
                    val disableConfig = if (it.unzipInfo != null) it.unzipInfo!!.disableConfig else ""
                    Logger.i(TAG, "shootSame disableConfig: $disableConfig")
                    if (!disableConfig.isNullOrEmpty()) {
                        PanelRegistry.dispatchEvent(PanelType.PANEL_TYPE_BEAUTY, "style_apply_disable_config", disableConfig)
                        FilterSelectAssist.getInstance().setAlternateValue(disableConfig)
                    } else {
                        PanelRegistry.dispatchEvent(PanelType.PANEL_TYPE_BEAUTY, "style_apply_disable_config", "")
                        FilterSelectAssist.getInstance().setAlternateValue("")
                    }
                    // The effect is handed to the camera only after ratio, panels and
                    // disable-config have been set, and the reports follow it.
                    SelectedFilterStorage.getInstance().setFallbackStyleId(resourceId)
                    // shareItem
                    ShareIdManager.clearShareDataCache()
                    ShareIdManager.updateShareData(it, it.detailType == 5)
                    // 将依赖的特效信息传入相机
                    cameraApiController.setEffect(it)
                    // 上报特效加载结果
                    LynxReporter.report(it.effectId, true, "")
                    // 拍同款特效切换统计
                    reportAddUsage(resourceId)
                    // The cursor is synced with the loaded resource id, which equals
                    // currentSelectInfo.resourceID after the check above.
                    StyleDataManager.peekPendingRequest()?.let { styleData ->
                        loadStyleCursor(resourceId, styleData)
                    }
                    postLooksEvent(resourceId)
                    // try_looks_content
                    reportTryLooks(resourceId)
                    // apply effect
                    reportStyleDetail(it)
                    ShootSameCameraConstants.looksName = it.displayName
                    ShootSameCameraConstants.rank = currentSelectInfo.index
                    // Constructed with the current item's style id; nothing here keeps the result.
                    DouYinShareData(15, "", 1, currentSelectInfo.itemResp?.style?.id?.toString())
                }
                // Loading ends with state 2 even when EffectDataManager has no entry for the id,
                // in which case nothing was applied.
                callback.setLoadingState(2)
                shootSameSettingController.setShootSameResourceId(resourceId)
            }
        }

        // Unlike the success path this does not check the current selection, so a late failure for
        // an old item also sets the failed state and shows the toast.
        override fun onResourceFailed(resourceId: Long, failStatus: ResourceErrorType) {
            Logger.d(TAG, "request resource failed, resourceID: $resourceId, failStatus: $failStatus")
            callback.setLoadingState(1)
            ToastUtils.show(failedText)
            // 上报特效加载结果
            val status = when (failStatus) {
                // The when has no else, so it must name every ResourceErrorType value; a new error
                // type needs a branch here.
                ResourceErrorType.NETWORK_ERROR -> "network error"
                ResourceErrorType.REQUEST_ID_ERROR -> "request id error"
                ResourceErrorType.MODEL_DOWNLOAD_ERROR -> "model download failed"
            }
            LynxReporter.report(resourceId.toString(), false, status)
        }
    }

    /**
     * Only forwards scroll-state changes to the host; scroll offsets are not used.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            callback.onScrollStateChanged(newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
    }

    /**
     * Tells Lynx which item is active at which cursor so its feed can follow the camera's
     * selection.
     */
    fun loadStyleCursor(resourceID: Long, styleData: ShootSameStyleData) {
        // Deep-link and recommendation entries leave the Lynx cursor untouched.
        if (isDownloadedLocally || isOfflineMode) {
            // 本地或推荐来源不同步游标
        } else {
            // -1 is the unset id.
            if (resourceID == -1L) {
                return
            }
            // getInt throws when dataUrlParams has no "cursor" key, and a null dataUrlParams
            // yields null; both end up as -1 and no event is sent.
            val cursor = try {
                val cursorJson = styleData.dataUrlParams?.getInt("cursor")
                cursorJson ?: -1
            } catch (e: Throwable) {
                Logger.e(TAG, "dataUrlParams do not has cursor, message: ${e.message}")
                -1
            }
            if (cursor == -1) {
                return
            }
            // The event is posted on the IO dispatcher, off the main thread.
            GlobalScope.launch(Dispatchers.IO) {
                EventBus.getInstance().post(SendSwitchEffectToLynxEvent(
                        itemId = resourceID.toString(),
                        source = styleData.source,
                        libraryPageType = styleData.libraryPageType,
                        enabled = styleData.isRecommend,
                        cursor = cursor)
                )
            }
        }
    }

    /**
     * Handles taps, binds, loading and paging signals from the adapter.
     */
    private val adapterListener = object : ShootSameStyleListAdapter.OnItemListener {
        // The tap only scrolls; the selection and the "click" report come from
        // itemSelectedListener when the scroll settles.
        override fun onItemClick(position: Int, itemResp: ItemResp) {
            styleList.smoothScrollToPosition(position)
            isClickSelected = true
        }

        // Recording on bind gives reportCoverShow an entry with the bound position; the entry's
        // scene is empty until the item is selected.
        override fun onItemBind(itemResp: ItemResp, position: Int) {
            saveStyleRecord(itemResp, position)
            reportCoverShow(itemResp.style.id)
        }

        override fun setLoading(isLoading: Boolean) {
            layoutManager.setLoading(isLoading)
        }

        override fun onLoadMore() {
            loadStyleList(false)
        }
    }

    /**
     * Posted on the IO dispatcher.
     */
    fun postLooksEvent(resourceID: Long) {
        GlobalScope.launch(Dispatchers.IO) {
            EventBus.getInstance().post(ApplyCreatorEffectEvent(resourceID))
        }
    }

    /**
     * Counts usage for the previously applied resource, not the new one, and only if it stayed
     * applied for at least one second; e.g. A applied at 0 ms then B at 1500 ms reports A, while B
     * at 500 ms drops A.
     */
    fun reportAddUsage(resourceID: Long) {
        Logger.d("reportAddUsage", "currentApplyID: $resourceID")
        val nowTime = System.currentTimeMillis()
        // The time and id are replaced before the check, so a short-lived resource is never
        // reported later.
        val applyTime = nowTime - applyEffectInfo.applyTime
        applyEffectInfo.applyTime = nowTime
        val reportID = applyEffectInfo.applyResourceID
        applyEffectInfo.applyResourceID = resourceID
        if (applyTime >= 1000) {
            // -1 means nothing was applied before; the close listener passes -1 to flush the last
            // resource without storing a new one.
            if (reportID == -1L) {
                return
            }
            MainCameraStyleRequest.requestAddUsage(reportID.toString())
            postAddUsageEvent(reportID.toString())
            Logger.d("reportAddUsage", "report add usage, reportID: $reportID, useTime: $applyTime")
        }
    }

    /**
     * The source string tells the list page from the detail page, read at posting time on the IO
     * dispatcher.
     */
    private fun postAddUsageEvent(reportId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val source = if (ShootSameCameraConstants.isListPage()) {
                "ShootSameAddUsageEvent_FEED"
            } else {
                "ShootSameAddUsageEvent_DETAIL"
            }
            EventBus.getInstance().post(ResourceEvent(source, reportId))
        }
    }

    /**
     * Sends try_looks_content for an applied style using the record saved at selection; ids with
     * no record are only logged.
     */
    fun reportTryLooks(resourceID: Long) {
        GlobalScope.launch(Dispatchers.Main) {
            // Runs on the main dispatcher.
            if (selectEffectMap.containsKey(resourceID)) {
                val effectInfo = selectEffectMap[resourceID]
                val enterFromPage = StyleDataManager.peekPendingRequest()?.enterFromPage ?: ""
                val enterFromTab = StyleDataManager.peekPendingRequest()?.enterFromTab ?: ""
                val argusMap = hashMapOf<String, String>().apply {
                    put("looks_id", resourceID.toString())
                    put("looks", effectInfo?.styleName ?: "")
                    put("is_self", if (effectInfo?.isSelf == true) "1" else "0")
                    put("scene", effectInfo?.scene ?: "")
                    put("enter_from_page", enterFromPage)
                    put("enter_from_tab", enterFromTab)
                    put("looks_create_source", LooksSourceHelper.resolveCreateSource(resourceID.toString()))
                }
                // 补充公共埋点参数
                ShootSameReporter.fillArgusMap(argusMap, true, resourceID.toString())
                // 附加额外参数
                ShootSameCameraConstants.ogcParams?.let {
                    // Every key in ogcParams is copied last, so it overwrites a same-named key
                    // from the fields above or from fillArgusMap.
                    val keys = it.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = it.optString(key)
                        argusMap[key] = value
                    }
                }
                // Unlike reportCoverShow, this event has no location, content type or page_type.
                EventReporter.getInstance().reportMapEventDefault("try_looks_content", argusMap)
                Logger.d(TAG, "reportApplyEffect, event: ${"try_looks_content"}")
            } else {
                Logger.d(TAG, "selectEffectMap is not contains $resourceID")
            }
        }
    }

    /**
     * Sends show_looks_content_cover for a bound style; the location falls back to "1" when no
     * position is recorded.
     */
    fun reportCoverShow(resourceId: Long) {
        GlobalScope.launch(Dispatchers.Main) {
            if (selectEffectMap.containsKey(resourceId)) {
                val effectInfo = selectEffectMap[resourceId]
                val enterFromPage = StyleDataManager.peekPendingRequest()?.enterFromPage ?: ""
                val enterFromTab = StyleDataManager.peekPendingRequest()?.enterFromTab ?: ""
                val argusMap = hashMapOf<String, String>().apply {
                    put("looks_id", resourceId.toString())
                    put("looks", effectInfo?.styleName ?: "")
                    put("is_self", if (effectInfo?.isSelf == true) "1" else "0")
                    put("enter_from_page", enterFromPage)
                    put("enter_from_tab", enterFromTab)
                    put("looks_content_type", effectInfo?.looksContentType ?: "")
                    put("location", effectInfo?.position?.toString() ?: "1")
                    put("looks_create_source", LooksSourceHelper.resolveCreateSource(resourceId.toString()))
                }
                // 补充公共埋点参数
                ShootSameReporter.fillArgusMap(argusMap, true, resourceId.toString())
                // 附加额外参数
                ShootSameCameraConstants.ogcParams?.let {
                    val keys = it.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = it.optString(key)
                        argusMap[key] = value
                    }
                }
                // Set after the ogcParams merge, so page_type stays "take_same" whatever those
                // params hold.
                argusMap["page_type"] = "take_same"
                EventReporter.getInstance().reportMapEventDefault("show_looks_content_cover", argusMap)
                Logger.d(TAG, "reportCoverShow, event: $argusMap")
            } else {
                Logger.d(TAG, "selectEffectMap is not contains $resourceId")
            }
        }
    }

    /**
     * Takes a style ratio (0 to 3) and stores the converted index; e.g. style ratio 1 becomes
     * index 3 in storage and a 3:4 preview.
     */
    fun applyRatio(styleRatio: Int) {
        val ratio = convertRatioType(styleRatio)
        val gridVisible = GridStructHardCode.gridVisible
        Logger.i("MultiGrid", "onItemSelected: ratioIdKey = ${CodeState.state}, needRecorded: $ratio")
        // Written at once under the key CodeState.state, before the posted UI work runs.
        SysConfigStorage.getInstance().setInt(CodeState.state, ratio)
        // The settings, music, sidebar and preview updates are posted to the UI thread, so they
        // run after this method returns.
        UiThreadUtils.post {
            shootSameSettingController.setRatioIndex(ratio)
            shootSameSettingController.onGridChanged(styleRatio, ratio)
            shootSameCameraApiController.releaseMusic()

            if (AppSettings.needShowSideBar()) {
                shootSameCameraApiController.sidebarController.setSidebarRadio(styleRatio)
                shootSameCameraApiController.releaseSidebar()
            }
            // The preview ratio is taken from the raw style ratio, not from the converted index.
            val previewRadio = getPreviewRadio(styleRatio)
            CameraSessionManager.getCameraUiState()?.previewRadio?.setValueQuietly(previewRadio)
        }
    }

    /**
     * Requests the current item's package again with a lighter callback that only hands the effect
     * to the camera and updates the loading state, without the ratio, panel or report steps.
     */
    fun refreshLoadingView() {
        Logger.d(TAG, "refreshLoadingView")
        currentSelectInfo.itemResp?.let {
            callback.setLoadingState(0)
            // No-op when nothing is selected.
            StyleDataManager.requestStylePackage(it, object : StyleDataManager.ResourceCallback {
                override fun onResourceLoaded(resourceId: Long) {
                    if (resourceId == currentSelectInfo.resourceID) {
                        val effectInfo = EffectDataManager.getEffectById(resourceId.toString())
                        effectInfo?.let {
                            // 将依赖的特效信息传入相机
                            cameraApiController.setEffect(it)
                        }
                        callback.setLoadingState(2)
                        shootSameSettingController.setShootSameResourceId(resourceId)
                    }
                }

                // Failure here sends no report, unlike styleResourceListener.
                override fun onResourceFailed(resourceId: Long, failStatus: ResourceErrorType) {
                    callback.setLoadingState(1)
                    ToastUtils.show(failedText)
                }
            })
        }
    }

    /**
     * Picks the page transformer from the camera type and rebinds the strip.
     */
    fun changeCameraType(mode: Int) {
        Logger.d(TAG, "changeCameraType, type: $mode")
        // Any mode other than 2 falls back to the enlarge transformer.
        val transformer = when (mode) {
            1 -> EnlargePageTransformer()
            2 -> ShrinkPageTransformer()
            else -> EnlargePageTransformer()
        }
        layoutManager.setPageTransformer(transformer)
        // needRefresh is set in the same posted block as the rebind, before notifyDataSetChanged.
        UiThreadUtils.post {
            needRefresh = true
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * When the page's views are all shown again: the strip is bound afresh under its current
     * transformer, as changeCameraType does after changing it.
     */
    fun resetStyleList() {
        UiThreadUtils.post {
            needRefresh = true
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The outer check skips posting while a dialog exists; the inner one covers a second call
     * posted before the first block has run.
     */
    fun showReloadDialog() {
        if (reloadDialog != null) {
            return
        }
        UiThreadUtils.post {
            // With both checks at most one dialog exists; each button clears the field so a later
            // failure can show a new one.
            if (reloadDialog != null) return@post
            val tracker = ForegroundTracker.getInstance()
            reloadDialog = ConfirmDialog(tracker.currentActivity)
            reloadDialog?.setCancelable(false)
            reloadDialog?.setCanceledOnTouchOutside(false)
            reloadDialog?.setContent(FuCore.getCore().context.getString(R.string.shoot_same_style_reloader_content))
            reloadDialog?.setConfirmText(FuCore.getCore().context.getString(R.string.shoot_same_style_reloader))
            reloadDialog?.setCancelText(FuCore.getCore().context.getString(R.string.creator_button_cancel))
            // Confirm retries with a later-page request, which shows this dialog again if it
            // fails.
            reloadDialog?.setConfirmClickListener { _, _ ->
                loadStyleList(false)
                reloadDialog?.dismiss()
                reloadDialog = null
            }
            reloadDialog?.setCancelClickListener { _, _ ->
                reloadDialog?.dismiss()
                reloadDialog = null
            }
            reloadDialog?.show()
        }
    }

    /**
     * Later pages first post a ShootSameLoadMoreEvent built from the pending request, with an
     * empty JSONObject when it has no params; the first page skips the event.
     */
    fun loadStyleList(isFirst: Boolean) {
        if (!isFirst) {
            StyleDataManager.peekPendingRequest()?.let {
                val loadMoreEvent = ShootSameLoadMoreEvent(it.dataUrlParams ?: JSONObject(), it.dataUrl, it.source, it.libraryPageType, it.isRecommend)
                EventBus.getInstance().post(loadMoreEvent)
            }
        }
        // The result comes back through styleListLoadListener.
        StyleDataManager.fetchCategoryItems(isFirst, styleListLoadListener)
    }

    /**
     * Style ratio to preview ratio: 0 full, 1 3:4, 2 1:1, 3 9:16; anything else gives 3:4, the
     * same as 1.
     */
    fun getPreviewRadio(ratioType: Int): VEPreviewRadio {
        return when (ratioType) {
            0 -> VEPreviewRadio.RADIO_FULL
            1 -> VEPreviewRadio.RADIO_3_4
            2 -> VEPreviewRadio.RADIO_1_1
            3 -> VEPreviewRadio.RADIO_9_16
            else -> VEPreviewRadio.RADIO_3_4
        }
    }

    /**
     * Style ratio to the stored ratio index: 0→1, 1→3, 2→4, 3→2, anything else 3.
     */
    private fun convertRatioType(styleRatio: Int): Int {
        return when (styleRatio) {
            0 -> 1
            1 -> 3
            2 -> 4
            3 -> 2
            else -> 3
        }
    }

    /**
     * Retries the package request for the current item; a tap with nothing selected does nothing.
     */
    private val reDownloadClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            currentSelectInfo.itemResp?.let {
                callback.setLoadingState(0)
                requestPackageResource(it)
            }
        }
    }

    /**
     * The work is done inside matches: the last applied resource is flushed, the listener
     * unregisters itself, and it then answers false.
     */
    private val closeEventListener = object : EventListener {
        override fun matches(event: BaseEvent): Boolean {
            // Passing -1 reports the last resource if it stayed at least one second and stores -1,
            // so a second flush reports nothing.
            reportAddUsage(-1L)
            EventBus.getInstance().unregister("CloseShootSameEvent", this)
            Logger.d("reportAddUsage", "the last report")
            return false
        }
    }

    /**
     * Pushes the anchor music only when both the resource id and vid are non-blank.
     */
    private fun applyAnchorMusic(resourceId: String, vid: String) {
        Logger.d("AnchorBackMusic", "effectID: $resourceId, vid: $vid")
        if (vid.isNotBlank() && resourceId.isNotBlank()) {
            val anchorInfo = AnchorBackInfo(effectId = resourceId, vid = vid)
            val styleMusicSource = StyleMusicSource().apply { initMusicInfo(anchorInfo) }
            StyleMusicManager.push(styleMusicSource)
        }
    }

    /**
     * The first applied effect is only entered; each later one first reports the previous duration
     * and then enters the new effect.
     */
    fun reportStyleDetail(effectInfo: EffectInfo2?) {
        val enterFromTab = StyleDataManager.peekPendingRequest()?.enterFromTab ?: ""
        if (isFirstApply) {
            PanelEventReporter.getInstance().enterEffect(effectInfo, enterFromTab)
            isFirstApply = false
        } else {
            // Called only on switches after the first apply, before the new effect is entered.
            PanelEventReporter.getInstance().reportEffectDuration(8, false)
            PanelEventReporter.getInstance().enterEffect(effectInfo, enterFromTab)
        }
    }
}
