/*
 * Runs the looks/style panel: it keeps the selected effect, tab positions and deep-link state, and
 * sends every data query to the StylePanelModule returned by getDataProvider. Results reach the UI
 * only through emitUIState and emitPanelState string keys such as "data_update", "item_update" and
 * "update_tab_view". Favorites sync in two steps: pending operations are queued in FavSyncRecord
 * (from the "FavOperateEvent" listener or initOperateList), and the FavSyncJob then uploads them
 * or fetches the full list, with its callbacks reloading the panel. The two EventBus listeners are
 * registered in init and must be unregistered in onCleared with the same keys.
 */
package com.draletro.beauty.mc.preview.panel.module.style

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import androidx.collection.LongSparseArray
import androidx.lifecycle.viewModelScope
import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectInfo2
import com.lorsavia.lite.creator.preview.CreatorReporter
import com.lorsavia.lite.creator.preview.ToastHelper
import com.lorsavia.liteinternational.R
import com.lemon.dataprovider.panel.DataCacheManager
import com.lemon.dataprovider.style.favorite.FavSyncRecord
import com.lemon.dataprovider.style.favorite2.LocalStyleStore
import com.lemon.dataprovider.style.operate.bean.OperateBean
import com.lemon.dataprovider.style.favorite3.FavSyncJob
import com.lemon.dataprovider.style.favorite3.FavSyncListener
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.info.CommonInfo
import com.lemon.faceu.common.utils.ErrorLogger
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.event.CloseBrushGuideEvent
import com.draletro.beauty.event.ClickStyleEvent
import com.draletro.beauty.event.EffectUpdateEvent
import com.draletro.beauty.guidance.GuidanceHelper
import com.draletro.beauty.mc.preview.panel.module.EffectApplyResult
import com.draletro.beauty.mc.preview.panel.module.PanelModuleCenter
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelViewModel
import com.draletro.beauty.mc.preview.panel.module.base.DataProvider
import com.draletro.beauty.mc.preview.panel.module.bean.DataBean
import com.draletro.beauty.mc.preview.panel.module.bean.FavoriteEntity
import com.draletro.beauty.mc.preview.panel.module.bean.ItemBean
import com.draletro.beauty.mc.preview.panel.module.bean.TabBean
import com.draletro.beauty.mc.preview.panel.module.style.upgrade.UpgradeManager
import com.draletro.beauty.report2.ReportConfig
import com.draletro.beauty.panel.report.EventReporter
import com.draletro.beauty.panel.report.PanelReporter
import com.draletro.beauty.launch.EffectApplyTracker
import com.lm.components.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 美妆模块的ViewModel
 */
class StyleViewModel : BasePanelViewModel<EffectInfo2>() {

    /**
     * Calls the base setter directly, so the override below and its onEffectSelected callback do
     * not run while the object is still being constructed.
     */
    init {
        // -1 means no selection.
        super.setSelectedId(-1L)
    }

    /**
     * Every assignment calls onEffectSelected, even when the new value equals the old one.
     */
    override fun setSelectedId(id: Long) {
        // The base value is stored first, so any getSelectedId read inside onEffectSelected
        // already returns the new id.
        super.setSelectedId(id)
        onEffectSelected(id)
    }

    /**
     * Set only by handleDeepLink from the "key_deep_link_source_name" extra. It becomes null when
     * that key is missing and keeps its value until the next deep link.
     */
    var deepLinkSourceName: String? = null
        private set

    /**
     * handleDeepLink sets it to true. refreshTabView and refreshTabViewSilently pass its negation
     * into TabBean, so after a deep link the tab bean carries false.
     */
    var deepLinkCategorySelected: Boolean = false

    /**
     * Read from the "key_deep_link_category" extra in handleDeepLink and passed to
     * PanelReporter.reportLooksClick.
     */
    var deepLinkCategory: String? = null
        private set

    /**
     * Set to true by handleDeepLink when a label_id parses or when only a looks_id arrives.
     */
    private var deepLinkPending: Boolean = false

    /**
     * Starts true. It becomes false once a deep-link label_id parses, and from then on both
     * tab-refresh methods send -1 instead of the last selected category id.
     */
    var allTabsVisible: Boolean = true
        private set

    /**
     * 最后选中的标签位置
     */
    var lastTabPosition: Int
        get() {
            Logger.d("StyleViewModel", "get lastTabPosition")
            return lastTabPositionValue
        }
        set(value) {
            Logger.d("StyleViewModel", "set lastTabPosition")
            lastTabPositionValue = value
        }

    /**
     * 最后选中的标签列表项
     */
    private var lastTabPositionValue: Int = -1

    /**
     * Holds the Long returned by getTabFirstPosition(defaultTabPosition) after
     * restoreCachedFavorite runs. Otherwise it stays at -1.
     */
    var favoriteSelectedIndex: Long = -1L

    /**
     * 收藏是否自动选中的标志位
     */
    var favoriteAutoSelected: Boolean
        get() {
            Logger.d("StyleViewModel", "get favoriteAutoSelected")
            return favoriteAutoSelectedValue
        }
        set(value) {
            Logger.d("StyleViewModel", "set favoriteAutoSelected")
            favoriteAutoSelectedValue = value
        }

    private var favoriteAutoSelectedValue: Boolean = false

    /**
     * 缓存的收藏实体数据
     */
    var cacheFavoriteEntity: FavoriteEntity? = null
        get() {
            Logger.d("StyleViewModel", "get cacheFavoriteEntity $field")
            return field
        }
        private set

    /**
     * True only while the label_id branch of handleDeepLink runs. It is reset afterwards even when
     * parsing throws, because the catch is empty and execution falls through.
     */
    private var parsingLabelId: Boolean = false

    /**
     * 默认的列表选中项的位置
     */
    var defaultTabPosition: Int = -1

    companion object

    /**
     * 特效升级拦截功能管理
     */
    private val upgradeManager = UpgradeManager(null)

    /**
     * 数据同步服务
     */
    val favoriteSyncHelper = FavSyncJob(object : FavSyncListener {
        // Runs on the IO dispatcher. The first-sync flag is marked before refreshFavoriteList
        // runs, so a success caused by that nested refresh sees the flag already set and does not
        // refresh a second time. Local effects are reloaded after every successful upload.
        override fun onUploadSuccess() {
            viewModelScope.launch(Dispatchers.IO) {
                // 隐藏收藏同步的loading框
                emitUIState("hideFavSyncLoading", true)
                if (FavSyncRecord.isFirstSyncSuccess().not()) {
                    FavSyncRecord.markFirstSyncSuccess()
                    refreshFavoriteList()
                }
                (getDataProvider() as StylePanelModule).refreshLocalEffects()
            }
        }

        // Hides the loading dialog with false, unlike the true sent after a successful upload.
        override fun onUploadRetryExceeded() {
            // 隐藏收藏同步的loading框
            emitUIState("hideFavSyncLoading", false)
        }

        // Switches to Main because refreshEffectData emits "data_update" for the UI after the
        // local effects are reloaded.
        override fun onFetchSuccess() {
            viewModelScope.launch(Dispatchers.Main) {
                (getDataProvider() as StylePanelModule).refreshLocalEffects()
                refreshEffectData()
            }
        }

        override fun onFetchFailed() {
            emitUIState("hideFavSyncLoading", false)
        }

    })

    /**
     * 面板关闭事件监听
     */
    private val storeCloseListener = object : EventListener {
        // Returns false, meaning the event is not handled, while the face bar is hidden. Otherwise
        // it rebuilds the tabs and effect data.
        override fun onEvent(event: BaseEvent): Boolean {
            if (faceBarVisible.not()) {
                return false
            }
            refreshTabView()
            return true
        }
    }

    /**
     * 收藏同步操作添加监听
     */
    private val favOperateListener = object : EventListener {
        // Queues nothing while the face bar is hidden. Any event posted under "FavOperateEvent"
        // must be an EffectUpdateEvent, or the cast below throws.
        override fun onEvent(event: BaseEvent): Boolean {
            if (faceBarVisible.not()) {
                return false
            }
            val updateEvent = event as EffectUpdateEvent
            val operate = OperateBean(
                id = updateEvent.effectId,
                type = updateEvent.itemType,
                operationType = updateEvent.operateType
            )
            // The queued operation is sent later by refreshFavoriteList or loadFavoriteSync
            // through uploadOperates.
            FavSyncRecord.addOperate(operate)
            return true
        }
    }

    /**
     * 收藏同步状态为1时可用
     */
    private val favoriteSyncEnabled: Boolean
        get() = FavSyncRecord.getLoginState() == 1

    /**
     * 从缓存中恢复收藏数据
     */
    private fun restoreCachedFavorite() {
        // Sends the cached entity to the panel and records the first position of the default tab.
        // When nothing is cached, neither step happens.
        cacheFavoriteEntity?.let {
            emitPanelState("loginFavoriteCollect", it)
            favoriteSelectedIndex = getTabFirstPosition(defaultTabPosition)
        }
    }

    /**
     * 是否VIP Tab选中
     *
     * @return
     */
    private val vipTabSelected: Boolean
        get() {
            // The range check keeps the list from being indexed with a stale or unset position.
            // For example, lastTabPosition -1, or 4 with only 3 categories, returns false before
            // any category is read.
            val categories = (getDataProvider() as StylePanelModule).getCategories()
            return lastTabPosition >= 0 && lastTabPosition < categories.size &&
                    categories[lastTabPosition].categoryId.toLong() == -88890L
        }

    /**
     * 取特效在分类中的位置索引
     */
    fun getPositionInCategory(categoryId: Long, effectId: Long): Int {
        // Delegates to the module, which resolves the item's index within the given category.
        return (getDataProvider() as StylePanelModule).getItemPosition(categoryId, effectId)
    }

    /**
     * 获取favoriteListMap里面的position
     */
    fun findCategoryIdForEffect(effectId: Long, categoryId: Long, isRecordPosition: Boolean): Long {
        // Passes the record flag through unchanged. The module decides which category id matches
        // the effect.
        return (getDataProvider() as StylePanelModule).findCategoryIdForEffect(
            effectId,
            categoryId,
            isRecordPosition
        )
    }

    /**
     * 增加效果到收藏
     *
     * @param effectInfo
     */
    fun addFavorite(effectInfo: EffectInfo2) {
        // Same path as updateFavorite with a non-null argument: save, reload page 10, then emit
        // "item_update".
        updateFavorite(effectInfo)
    }

    /**
     * When sync is enabled it first uploads pending operations or fetches the list. It then marks
     * the bar visible, which the EventBus listeners need before they act, tags applied effects as
     * "looks" and reports a VIP tab view when that tab is selected.
     */
    override fun onResume() {
        if (favoriteSyncEnabled) {
            refreshFavoriteList()
        }
        faceBarVisible = true
        EffectApplyTracker.currentEffectTag = "looks"
        PanelModuleCenter.getInstance().setStateByType(15)
        if (vipTabSelected) {
            CreatorReporter.reportVipTabShow()
        }
    }

    /**
     * Both listeners are registered here and removed in onCleared with the same keys. Without the
     * unregister, the EventBus would keep calling a cleared model.
     */
    override fun init() {
        super.init()
        EventBus.getInstance().register("StoreCloseEvent", storeCloseListener)
        EventBus.getInstance().register("FavOperateEvent", favOperateListener)
    }

    /**
     * Passing true uploads pending operations in the background without the loading dialog. The
     * panel-putaway report is sent only when dirty is false.
     */
    override fun onPause() {
        super.onPause()
        if (favoriteSyncEnabled) {
            loadFavoriteSync(true)
        }
        if (dirty.not()) {
            PanelReporter.reportPanelPutawayByScreen("looks")
        }
    }

    /**
     * The returned object must be a StylePanelModule, because every method here casts
     * getDataProvider() to that type.
     */
    override fun createDataProvider(): DataProvider<EffectInfo2> {
        return createPanelDataSource()
    }

    /**
     * Returns one tab id, the same value 10 that is passed to loadEffects throughout this class.
     */
    override fun getTabIds(): IntArray {
        return intArrayOf(10)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getInstance().unregister("StoreCloseEvent", storeCloseListener)
        EventBus.getInstance().unregister("FavOperateEvent", favOperateListener)
    }

    /**
     * Login state -1 shows the sync guide, 1 queries pending operations asynchronously and then
     * refreshes favorites, and any other value does neither. The tips, cache restore, refresh
     * callback and state change always follow. Here the state change is emitted at once, while
     * onLogout emits it inside the refresh callback.
     */
    override fun onLoginSuccess() {
        val loginState = FavSyncRecord.getLoginState()
        if (loginState == -1) {
            emitUIState("showSyncGuideDialog", true)
        } else if (loginState == 1) {
            FavSyncRecord.queryFavOperateAsync {
                refreshFavoriteList()
            }
        }
        // 隐藏掉收藏列表中的提示
        emitUIState("hide_login_tips", true)
        // 恢复缓存的收藏
        restoreCachedFavorite()
        LocalStyleStore.addRefreshCallback {
            (getDataProvider() as StylePanelModule).refreshLocalEffects()
            refreshTabView()
        }
        emitPanelState("on_login_state_change", true)
    }

    /**
     * The login tips appear only when the current tab is the default tab. The panel reload and the
     * false login-state change wait for the LocalStyleStore refresh callback.
     */
    override fun onLogout() {
        if (lastTabPosition == defaultTabPosition) {
            emitUIState("show_login_tips", true)
        }
        LocalStyleStore.addRefreshCallback {
            (getDataProvider() as StylePanelModule).refreshLocalEffects()
            refreshTabView()
            emitPanelState("on_login_state_change", false)
        }
    }

    /**
     * 刷新收藏列表
     */
    fun refreshFavoriteList() {
        // Pending local operations always take priority over a fetch. For example, two queued
        // operations are uploaded and onUploadSuccess then reloads local effects, while an empty
        // queue triggers fetchFavorites and onFetchSuccess reloads the data.
        val operates = FavSyncRecord.getFavOperates()
        if (operates.isEmpty()) {
            // 如果没有上传操作的记录, 请求全量数据
            favoriteSyncHelper.fetchFavorites()
        } else {
            // 上传待同步的操作
            favoriteSyncHelper.uploadOperates(operates)
        }
    }

    /**
     * 更新收藏
     */
    fun updateFavorite(effectInfo: EffectInfo2?) {
        // A null effect is ignored with no emit. The effect is saved before page 10 is reloaded,
        // so the emitted list and maps already include it.
        if (effectInfo != null) {
            val panelDataProvider = getDataProvider() as StylePanelModule
            panelDataProvider.saveEffect(effectInfo)
            val dataList = panelDataProvider.loadEffects(10).dataList
            val favoritePositionMap = panelDataProvider.getStartIndexMap()
            val favoriteRemoveMap = panelDataProvider.getEffectCountMap()
            val itemBean = ItemBean(effectInfo, dataList, favoritePositionMap, favoriteRemoveMap)
            emitUIState("item_update", itemBean)
            Logger.d("StyleViewModel", "addStyleFavorite update result")
        }
    }

    /**
     * 用本地收藏记录初始化操作列表
     */
    fun initOperateList() {
        // Returns early without queuing anything when the local store is empty.
        val localList = LocalStyleStore.getLocalList()
        if (localList.isEmpty()) {
            Logger.w("StyleViewModel", "initOperateList, localList is empty!!!")
            return
        }
        val operateList = arrayListOf<OperateBean>()
        localList.forEach {
            // Only the first and fourth components, the effect id and category type, are used.
            val (effectId, _, _, categoryType) = it
            // Every local record becomes an operation with operationType 1, and all of them are
            // queued together in one addFavOperate call.
            val operate = OperateBean(
                id = effectId.toString(),
                type = categoryType,
                operationType = 1
            )
            operateList.add(operate)
        }
        FavSyncRecord.addFavOperate(operateList)
    }

    /**
     * 刷新特效数据
     */
    fun refreshEffectData() {
        // Loads page 10 and wraps it in a one-entry SparseArray keyed by the page type, together
        // with the provider's start-index and count maps.
        val panelDataProvider = getDataProvider() as StylePanelModule
        panelDataProvider.loadEffects(10).let {
            val data = SparseArray<List<EffectInfo2>>(1).apply {
                put(it.pageType, it.dataList)
            }
            val dataBean = DataBean(
                data,
                panelDataProvider.getStartIndexMap(),
                panelDataProvider.getEffectCountMap(),
                true,
                true
            )
            emitUIState("data_update", dataBean)
        }
        // The store flag is cleared only after the new data has been emitted.
        LocalStyleStore.setFlag(false)
    }

    /**
     * 构造一个DataProvider并返回
     *
     * @return StylePanelModule
     */
    fun createPanelDataSource(): StylePanelModule {
        // Returns a new module on every call. createDataProvider relies on this to satisfy the
        // StylePanelModule casts used everywhere else.
        return StylePanelModule()
    }

    /**
     * 更新标签
     */
    fun refreshTabView() {
        (getDataProvider() as StylePanelModule).loadEffects(10)
        // Stays -1 after a deep-link label has hidden the full tab set. Otherwise it takes the
        // module's last selected category.
        var categoryId: Long = -1
        if (allTabsVisible) categoryId =
            (getDataProvider() as StylePanelModule).getLastSelectedId()
        val category = (getDataProvider() as StylePanelModule).getCategories()
        emitUIState(
            "update_tab_view", TabBean(
                category, categoryId, deepLinkCategorySelected.not()
            )
        )
        // Effect data is reloaded after the tab bean is sent, so the tab view updates before the
        // item list.
        refreshEffectData()
    }

    /**
     * 更新标签，不预先加载特效数据
     */
    fun refreshTabViewSilently() {
        // Same as refreshTabView but without the first loadEffects call, so the tab bean uses the
        // categories the module already holds.
        var categoryId: Long = -1
        if (allTabsVisible) categoryId =
            (getDataProvider() as StylePanelModule).getLastSelectedId()
        val category = (getDataProvider() as StylePanelModule).getCategories()
        emitUIState(
            "update_tab_view", TabBean(
                category, categoryId, deepLinkCategorySelected.not()
            )
        )
        refreshEffectData()
    }

    /**
     * 移除收藏记录后重新加载数据
     */
    fun applyFavoriteChange(effectInfo: EffectInfo2, isRemove: Boolean) {
        // The record count is read before the removal starts, on the calling thread. With 1
        // record, or 0, hadFavorite is true. With 3 records it is false.
        val hadFavorite = LocalStyleStore.getRecordSize() <= 1
        Logger.d("StyleViewModel", "Favorite Record Size " + LocalStyleStore.getRecordSize())
        // Removal runs on the IO dispatcher and reloading happens inside withContext on the main
        // thread, so the reload always sees the list after removeEffect has finished.
        viewModelScope.launch(Dispatchers.IO) {
            (getDataProvider() as StylePanelModule).removeEffect(effectInfo)
            // The reload runs on Main after removeEffect has returned on IO.
            withContext(Dispatchers.Main) {
                val panelDataProvider = getDataProvider() as StylePanelModule
                val pageResult = panelDataProvider.loadEffects(10)
                val startIndex = SparseArray<List<EffectInfo2>>(1).apply {
                    put(pageResult.pageType, pageResult.dataList)
                }
                // When isRemove is false, only "item_update" is emitted, carrying the reloaded
                // list and maps.
                if (!isRemove) {
                    val dataList = pageResult.dataList
                    val favoritePositionMap = panelDataProvider.getStartIndexMap()
                    val favoriteRemoveMap = panelDataProvider.getEffectCountMap()
                    val itemBean =
                        ItemBean(effectInfo, dataList, favoritePositionMap, favoriteRemoveMap)
                    emitUIState("item_update", itemBean)
                } else {
                    var removeAllEffect = false
                    // Only category 3 can lead to "style_cancel_effect", and only when the removed
                    // effect is the current selection.
                    if (effectInfo.category == 3) {
                        removeAllEffect = true
                    }
                    val favoritePositionMap = panelDataProvider.getStartIndexMap()
                    val favoriteRemoveMap = panelDataProvider.getEffectCountMap()
                    val dataBean = DataBean(
                        startIndex,
                        favoritePositionMap,
                        favoriteRemoveMap,
                        true,
                        true
                    )
                    if (removeAllEffect && getSelectedId() == effectInfo.effectIdAsLong) {
                        emitPanelState("style_cancel_effect", true)
                    }
                    // 收藏记录不超过一条时
                    if (hadFavorite) {
                        // With a selection of -1 or 5000000 the panel is sent to its default state
                        // through "data_update_to_default". Any other selection gets a normal
                        // "data_update" with needMove and autoSelect left as constructed.
                        if (getSelectedId() == -1L || getSelectedId() == 5000000L) {
                            favoriteAutoSelected = true
                            emitUIState("data_update_to_default", dataBean)
                        } else {
                            val categoryList =
                                (getDataProvider() as StylePanelModule).getCategoryIdsOfEffect(
                                    effectInfo.effectIdAsLong
                                )
                            // The check does not depend on the loop variable. When the removed
                            // effect is selected, one auto-click report is sent for each category
                            // that contains it, and none otherwise.
                            for (categoryId in categoryList) {
                                if (effectInfo.effectIdAsLong == getSelectedId()) {
                                    val effectPosition =
                                        StylePanelModule.getRemarkName(categoryId)
                                    PanelReporter.reportLooksAutoClick(
                                        effectInfo.effectIdAsLong,
                                        effectInfo.remarkName,
                                        categoryId.toString(),
                                        effectPosition
                                    )
                                }
                            }
                            favoriteAutoSelected = true
                            emitUIState("data_update", dataBean)
                        }
                    } else {
                        // When the store held more than one record, every path here clears
                        // needMove before emitting "data_update". Removing the selected effect
                        // also sends one auto-click report per category containing it.
                        if (effectInfo.effectIdAsLong == getSelectedId()) {
                            val categoryList =
                                (getDataProvider() as StylePanelModule).getCategoryIdsOfEffect(
                                    effectInfo.effectIdAsLong
                                )
                            for (categoryId in categoryList) {
                                val effectPosition =
                                    StylePanelModule.getRemarkName(categoryId)
                                PanelReporter.reportLooksAutoClick(
                                    effectInfo.effectId.toLong(),
                                    effectInfo.remarkName,
                                    categoryId.toString(),
                                    effectPosition
                                )
                            }
                            dataBean.needMove = false
                            emitUIState("data_update", dataBean)
                        } else {
                            // When the removed effect is not the selection, autoSelect is cleared
                            // as well. Both branches emit the same bean, and the second one also
                            // logs.
                            if (getSelectedId() == -1L || getSelectedId() == 5000000L) {
                                dataBean.needMove = false
                                dataBean.autoSelect = false
                                emitUIState("data_update", dataBean)
                            } else {
                                dataBean.needMove = false
                                dataBean.autoSelect = false
                                emitUIState("data_update", dataBean)
                                Logger.d("StyleViewModel", "removeStyleRecord update result")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 收藏同步，非后台同步时展示loading框，取消时停止同步
     */
    fun loadFavoriteSync(submitBg: Boolean) {
        // Only a foreground sync shows the dialog. Its callback cancels the job and returns null.
        // Unlike refreshFavoriteList, this always calls uploadOperates, even with an empty queue,
        // and never fetches.
        if (!submitBg) {
            emitUIState("showFavSyncLoading", { _: Int ->
                favoriteSyncHelper.cancel()
                null
            })
        }
        val loadRecords = FavSyncRecord.getFavOperates()
        favoriteSyncHelper.uploadOperates(loadRecords)
    }

    /**
     * Delegates to the module's category index lookup.
     */
    fun getEffectIndex(category: Long): Int {
        return (getDataProvider() as StylePanelModule).indexOfCategory(category)
    }

    fun getEffectById(effectId: Long): EffectInfo2? {
        return (getDataProvider() as StylePanelModule).getEffectById(effectId)
    }

    /**
     * 应用选中一个标签
     *
     * @param tabIndex
     */
    fun selectTab(tabIndex: Int) {
        // A negative index is ignored. handleDeepLink always passes 0 or more.
        if (tabIndex >= 0) {
            emitUIState("setTabSelect", tabIndex)
        }
    }

    fun getFavoriteIdsByEffect(effectId: Long): List<Long> {
        return (getDataProvider() as StylePanelModule).getCategoryIdsOfEffect(
            effectId
        )
    }

    fun getEffectByCategory(categoryId: Long): EffectInfo2? {
        return (getDataProvider() as StylePanelModule).findEffectByCategory(
            categoryId
        )
    }

    /**
     * 获取favoriteList里面的position
     *
     * @return Int
     */
    fun getRecordIndex(effectId2: Long): Int {
        return (getDataProvider() as StylePanelModule).indexOfEffect(
            effectId2
        )
    }

    /**
     * 处理上层传来的Deeplink
     *
     * @param tabStr
     * @param extra
     */
    override fun handleDeepLink(tabStr: String?, extra: Bundle) {
        // Only the "looks" tab is handled. GuidanceHelper.updateGuideState(false) at the end runs
        // for every other tab too, but is skipped by the returns inside the looks_id branch.
        if ("looks" == tabStr) {
            EventReporter.getInstance().clearReportedEffectIds()
            DataCacheManager.getInstance().dismissKey(15.toString(), "deeplink")
            var defaultLabelId = ""
            var category = ""
            if (extra.containsKey("label_id")) {
                defaultLabelId = extra.getString("label_id", "")
                parsingLabelId = true
                category = ""
                // A non-numeric label_id makes toLong throw. The empty catch then leaves the tab
                // and deep-link flags unchanged and category empty.
                try {
                    val categoryId = defaultLabelId.toLong()
                    // The shown tabs, so the index matches the tab list on every channel.
                    val categories = categoryList
                    // The loop leaves i at the matching index or at categories.size. For example,
                    // a label matching the third of 5 tabs gives 2, while no match gives 5, which
                    // is reset to 0.
                    var i = 0
                    for (categoryInfo in categories) {
                        if (categoryInfo.categoryId.toLong() == categoryId) {
                            category = categoryInfo.remarkName
                            break
                        }
                        i++
                    }
                    // 未找到对应标签时选中第一个
                    if (i >= categories.size) {
                        i = 0
                    }
                    deepLinkPending = true
                    deepLinkCategorySelected = true
                    allTabsVisible = false
                    deepLinkCategory = extra.getString("key_deep_link_category")
                    deepLinkSourceName = extra.getString("key_deep_link_source_name")
                    selectTab(i)
                    Logger.d("deepLinkApplyEffect", "category:$tabStr labelId: $defaultLabelId")
                } catch (e: java.lang.Exception) {
                }
                parsingLabelId = false
            }
            if (extra.containsKey("looks_id")) {
                val defaultLooksId = extra.getString("looks_id", "")
                val looksId: Long
                // An unparsable looks_id is logged and the method returns, skipping the rest,
                // including the guide-state update.
                looksId = try {
                    defaultLooksId.toLong()
                } catch (e: java.lang.Exception) {
                    ErrorLogger.logException(e)
                    return
                }
                // The position report is sent even when no effect with this id exists.
                // defaultLabelId is empty when no label_id was given.
                val deeplinkEffect = getEffectById(looksId)
                (getDataProvider() as StylePanelModule).reportEffectPosition(
                    looksId,
                    defaultLabelId
                )
                // When the effect is missing but anchor data exists, a toast is shown and
                // "style_go_to_feed" is posted 800 ms later on the main looper. Execution still
                // continues below.
                if (deeplinkEffect == null
                    && ReportConfig.hasAnchorData()
                ) {
                    ToastHelper.show(
                        R.string.str_douyin_anchor_effect_sold_out
                    )
                    Handler(FuCore.getCore().context.mainLooper).postDelayed(
                        object : Runnable {
                            override fun run() {
                                emitPanelState("style_go_to_feed", true)
                            }
                        }, 800
                    )
                }
                // An intercepted effect stops the whole deep link here, so nothing is applied,
                // selected or emitted.
                if (deeplinkEffect != null && upgradeManager.intercept(deeplinkEffect)) {
                    return
                }
                // When label_id is present, these flags were already set, but only if that id
                // parsed.
                if (!extra.containsKey("label_id")) {
                    deepLinkPending = true
                    deepLinkCategorySelected = true
                }
                deepLinkCategory = extra.getString("key_deep_link_category")
                deepLinkSourceName = extra.getString("key_deep_link_source_name")
                // The click event, apply, start mark and handleEffect run in this order before the
                // UI receives "style_apply_effect".
                if (deeplinkEffect != null) {
                    EventBus.getInstance().post(
                        ClickStyleEvent(deeplinkEffect.effectId, 1)
                    )
                    applyEffectInfo(
                        deeplinkEffect
                    )
                    EventReporter.getInstance().markEffectStart()
                    handleEffect(
                        deeplinkEffect,
                        extra
                    )
                    val effectResult = EffectApplyResult()
                    effectResult.fakeId = deeplinkEffect.getNumericId()
                    effectResult.id = deeplinkEffect.effectId.toLong()
                    effectResult.fromDeepLink = true
                    // fromSnackbar is set only when the source extra equals "snackbar" exactly.
                    if (extra.containsKey("source")
                        && extra.getString("source", "").equals("snackbar")
                    ) {
                        effectResult.fromSnackbar = true
                    }
                    emitUIState("style_apply_effect", effectResult)
                    EventReporter.getInstance().enterEffect(deeplinkEffect)
                    // Effects with detailType 30 are applied but do not become the selection, so
                    // the selected id and its onEffectSelected callback stay as they were.
                    if (deeplinkEffect.detailType != 30) {
                        setSelectedId(deeplinkEffect.effectIdAsLong)
                        EventBus.getInstance()
                            .post(CloseBrushGuideEvent())
                    }
                    PanelReporter.reportLooksClick(
                        deeplinkEffect.effectId.toLong(),
                        deeplinkEffect.remarkName,
                        true,
                        deepLinkCategory,
                        deepLinkSourceName,
                        false,
                        defaultLabelId,
                        category
                    )
                    Logger.d("deepLinkApplyEffect", "category:$tabStr looksId: $defaultLooksId")
                }
                // These steps run even when the effect was not found, so "chooseId" still receives
                // the parsed looksId.
                PanelModuleCenter.getInstance().setStateByType(15)
                emitUIState("notifyFilterSelect", false)
                emitUIState("chooseId", looksId)
            }
        }
        GuidanceHelper.updateGuideState(false)
    }

    /**
     * On the store channel, any category whose display name contains "VIP" in any case is dropped,
     * and a new list is built on each read. handleDeepLink and getTabCategoryCount use this list
     * so their indexes match the shown tabs.
     */
    val categoryList: List<EffectCategory>
        get() = if (CommonInfo.isHuaweiStoreChannel()) {
            val categories = (getDataProvider() as StylePanelModule).getCategories()
            val filteredCategories = ArrayList<EffectCategory>()
            for (categoryInfo in categories) {
                if (!categoryInfo.displayName.contains("VIP", ignoreCase = true)) {
                    filteredCategories.add(categoryInfo)
                }
            }
            filteredCategories
        } else (getDataProvider() as StylePanelModule).getCategories()

    /**
     * Delegates to the module's last selected id.
     */
    val categoryId2: Long
        get() = (getDataProvider() as StylePanelModule).getLastSelectedId()

    /**
     * Delegates to the module's last-selected flag.
     */
    val categoryLoaded: Boolean
        get() = (getDataProvider() as StylePanelModule).isLastSelectedFlag()

    /**
     * Only reloads local effects in the module. It emits nothing to the UI.
     */
    fun clearFavoriteCache() {
        (getDataProvider() as StylePanelModule).refreshLocalEffects()
    }

    fun getTabCategoryCount(tabId: Int): Int {
        // tabId counts the shown tabs; the module counts all of its categories.
        val module = getDataProvider() as StylePanelModule
        // The shown tab is mapped back to its index among all categories. For example, with all
        // categories [A, VIP, B] and shown [A, B], tabId 1 gives B, module index 2, and then
        // getTabStartIndex(2). An out-of-range tabId gives null, so indexOf passes -1.
        return module.getTabStartIndex(module.getCategories().indexOf(categoryList.getOrNull(tabId)))
    }

    /**
     * Loads whatever page type the caller passes, without emitting anything.
     */
    fun getPagedData(dataType: Int): DataProvider.PageResult<EffectInfo2> {
        return (getDataProvider() as StylePanelModule).loadEffects(dataType)
    }

    /**
     * Returns the same module value as getRecordCountFromProvider.
     */
    fun getFavoriteRecordCount(): Int {
        return (getDataProvider() as StylePanelModule).getFixedTabCount()
    }

    /**
     * Delegates to the module's header tab count.
     */
    fun getFavoriteCount(): Int {
        return (getDataProvider() as StylePanelModule).getHeaderTabCount()
    }

    /**
     * Returns the same start-index map that is sent inside DataBean and ItemBean.
     */
    fun getFavoriteAddMap(): LongSparseArray<Int> {
        return (getDataProvider() as StylePanelModule).getStartIndexMap()
    }

    /**
     * Returns the same effect-count map that is sent inside DataBean and ItemBean.
     */
    fun getFavoriteRemoveMap(): LongSparseArray<Int> {
        return (getDataProvider() as StylePanelModule).getEffectCountMap()
    }

    fun getRecordCountFromProvider(): Int {
        return (getDataProvider() as StylePanelModule).getFixedTabCount()
    }

    /**
     * Delegates to getCategoryIdByTabPosition. restoreCachedFavorite stores this result in
     * favoriteSelectedIndex.
     */
    fun getTabFirstPosition(tabId: Int): Long {
        return (getDataProvider() as StylePanelModule).getCategoryIdByTabPosition(tabId)
    }

    /**
     * Delegates to the module's findLabelIdByItemIndex.
     */
    fun getTabLastPosition(tabId: Int): Long {
        return (getDataProvider() as StylePanelModule).findLabelIdByItemIndex(tabId)
    }

    /**
     * Delegates to the module's getCategoryIdsOfItem.
     */
    fun getTabEffectIds(tabId: Int): List<Long> {
        return (getDataProvider() as StylePanelModule).getCategoryIdsOfItem(tabId)
    }

    /**
     * Passes the context to upgradeManager, which was constructed with null.
     */
    fun setContext(context: Context?) {
        upgradeManager.setContext(context)
    }
}
