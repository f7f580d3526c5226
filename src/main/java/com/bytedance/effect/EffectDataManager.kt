/*
 * Keeps one process-wide store of effect panels, categories and effects: a panel cache and two
 * id-keyed maps in memory, backed by LocalDataManager on disk and ServerDataManager on the
 * network. Startup calls init, then loadByTypes or ensureLoaded. That load first runs a one-time
 * migration from EffectConfigHolder.callback if init flagged one, and otherwise reads panels from
 * the local store once. Network fetches come back through the shared PanelFetchCallback, which
 * merges results into effectResultCache, registers them into the id maps and notifies
 * fetchDataCallbackSet. Most other methods hand their work straight to the local store.
 */
package com.bytedance.effect

import android.content.ComponentName
import android.content.Intent
import android.os.SystemClock
import com.bytedance.effect.adjust.LocalDataManager
import com.bytedance.effect.config.EffectConfig
import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.effect.data.EffectPanel
import com.bytedance.effect.data.EffectTransformer
import com.bytedance.effect.data.PanelCache
import com.bytedance.effect.network.FetchCallback
import com.bytedance.effect.network.EffectModelDownloadListener
import com.bytedance.effect.network.ServerDataManager
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.util.Logger
import com.bytedance.util.PrefManager
import com.ss.android.common.util.IntentUtils
import com.ss.android.ugc.effectmanager.effect.listener.FetchEffectListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * 特效数据管理器
 * 负责特效数据的网络请求、本地存储和缓存管理
 */
object EffectDataManager {

    // 默认值
    private var defaultText : String = ""
    private var defaultPort : Int = 80
    private var defaultFilter : String = "filter2"

    /**
     * Holds the result of effectNetwork.initialize from initConfig and stays false when the device
     * id is empty; reinitConfig retries only while it is false.
     */
    private var deviceChecked : Boolean = false // 设备是否已校验
    /**
     * Set by init and cleared by migrateOldData; being volatile, a write on one thread is seen by
     * loadByTypes on another.
     */
    @kotlin.jvm.Volatile
    private var needsDataMove : Boolean = false // 是否需要移动数据
    /**
     * Caches the launcher-intent lookup in shouldUpdatePanel; launcherChecked makes that lookup
     * run at most once per process.
     */
    private var launcherInstalled : Boolean = false // 辅助应用是否已安装
    private var launcherChecked : Boolean = false // 是否已检查辅助应用
    /**
     * Becomes true after the first local-store load or a migration; from then on loadByTypes
     * reuses effectResultCache instead of reading storage, and ensureLoaded does nothing.
     */
    @kotlin.jvm.Volatile
    private var dataLoaded : Boolean = false // 数据是否已加载

    // 引擎配置
    private lateinit var effectConfig : EffectConfig
    // 拉取回调处理
    private val fetchCallback : PanelFetchCallback = PanelFetchCallback()
    // 网络数据管理器
    private val effectNetwork : ServerDataManager = ServerDataManager()
    // 本地数据管理器
    val effectLocalStore : LocalDataManager = LocalDataManager()
    // 特效结果缓存
    var effectResultCache : PanelCache = PanelCache()
    // 特效信息缓存
    private val effectInfoMap : ConcurrentHashMap<String, EffectInfo2> = ConcurrentHashMap(256)
    // 特效分类缓存
    private val categoryMap : ConcurrentHashMap<String, EffectCategory> = ConcurrentHashMap()
    // 拉取数据回调集合
    val fetchDataCallbackSet : HashSet<EffectFetchCallback> = HashSet()

    /**
     * 添加新特效
     */
    fun addEffect(
        resourceId: String,
        effectType: Int,
        displayName: String,
        remarkName: String,
        iconUrl: String,
        iconSelUrl: String,
        featurePackage: String,
        panel: String,
        platform: Int,
        unzipUrl: String,
        supportMask: Int,
        param: String,
        tipContent: String = "",
        version: Int = 0,
        itemId: String = "",
        md5: String = "",
        extra: String? = null
    ): EffectInfo2 {
        MethodCollector.i(79746)
        // Builds a fresh object from the arguments, then either copies it into an already cached
        // effect with the same id, so existing references see the new values, or uses it as is;
        // the result is then adjusted and put into effectInfoMap.
        val effectInfo = EffectInfo2(
            resourceId,
            effectType,
            displayName,
            remarkName,
            iconUrl,
            iconSelUrl,
            featurePackage,
            panel,
            platform,
            unzipUrl,
            supportMask,
            param,
            tipContent,
            version
        )
        effectInfo.effectId = resourceId
        effectInfo.md5 = md5
        // An empty itemId leaves whatever itemId the constructor set.
        if (itemId.isNotEmpty()) {
            effectInfo.itemId = itemId
        }

        // Looks only at the in-memory map, not the local store.
        var existingEffect = getEffectById(resourceId)
        if (existingEffect != null) {
            existingEffect.copyFrom(effectInfo)
            // tipContent and version are set again after copyFrom, so in this branch both come
            // from this call's arguments.
            existingEffect.tipContent = tipContent
            existingEffect.version = version
        } else {
            existingEffect = effectInfo
        }
        // 额外参数中的比例限制类型
        if (extra != null) {
            // A malformed extra string makes JSONObject throw, leaving the method before the
            // effect is cached.
            val json = JSONObject(extra)
            if (json.has("ratio_limit_type")) {
                // The stored flag is one above the JSON value, e.g. ratio_limit_type 0 gives
                // lockFlag 1 and 2 gives 3; without the key lockFlag keeps its old value.
                existingEffect.lockFlag = json.optInt("ratio_limit_type") + 1
            }
        }
        // Re-applied after copyFrom so that the id matches resourceId in both branches.
        existingEffect.effectId = resourceId
        existingEffect.effectExtra = EffectTransformer.buildDisableConfig(existingEffect.effectExtra)
        EffectTransformer.parseSettings(existingEffect, param)
        // In the update branch this object is already the map entry; in the new branch it is
        // inserted, because getEffectById found no entry for the id.
        cacheEffect(existingEffect)
        MethodCollector.o(79746)
        return existingEffect
    }

    /**
     * 过滤出未缓存的面板
     */
    private fun filterNewPanels(panelNames: List<String>): List<String> {
        MethodCollector.i(79707)
        // Keeps input order and duplicates, e.g. ["a", "b", "a"] with only "b" cached gives ["a",
        // "a"].
        val newPanels = ArrayList<String>()
        for (name in panelNames) {
            if (!effectResultCache.panels.containsKey(name)) {
                newPanels.add(name)
            }
        }
        MethodCollector.o(79707)
        return newPanels
    }

    /**
     * 初始化配置信息
     */
    private fun initConfig(config: EffectConfig) {
        MethodCollector.i(79700)
        // Without a device id the network layer is not initialized at all and deviceChecked is
        // forced false, so a later reinitConfig will try again.
        if (config.getDeviceId().isNullOrEmpty()) {
            deviceChecked = false
        } else {
            deviceChecked = effectNetwork.initialize(config)
        }
        MethodCollector.o(79700)
    }

    /**
     * 检查是否应该更新面板信息
     */
    private fun shouldUpdatePanel(panel: String): Boolean {
        MethodCollector.i(79720)
        // The launcher lookup runs only on the first call; later calls reuse launcherInstalled.
        if (!launcherChecked) {
            val intent = Intent("android.intent.action.MAIN")
            intent.addCategory("android.intent.category.LAUNCHER")
            intent.setComponent(ComponentName("com.lemon.faceuassist", "com.lemon.faceuassist.MainActivity"))
            // Checks, through IntentUtils, whether an explicit MAIN/LAUNCHER intent for that
            // single component is available on the device.
            if (IntentUtils.isIntentAvailable(EffectConfigHolder.context, intent)) {
                launcherInstalled = true
            }
            launcherChecked = true
        }
        if (launcherInstalled) {
            MethodCollector.o(79720)
            return true
        }

        // Builds one key per panel, e.g. panel "default" reads "default_last_request_time", the
        // same key that updateLastRequestTime writes.
        val lastUpdateTime = panel.toString() + "_last_request_time"
        if (PrefManager.getInstance().getLong(lastUpdateTime) > 0) {
            MethodCollector.o(79720)
            return true
        }
        MethodCollector.o(79720)
        return true
    }

    /**
     * 尝试更新面板
     */
    private fun tryUpdatePanel(panel: String) {
        MethodCollector.i(79714)
        if (!shouldUpdatePanel(panel)) {
            Logger.d("EffectDataManager", "tryUpdate -> request panel[$panel] skipped")
            MethodCollector.o(79714)
            return
        }
        // Uses the shared fetchCallback, so the result is merged into effectResultCache and sent
        // to every callback in fetchDataCallbackSet rather than to a caller-specific listener.
        effectNetwork.fetchPanelAndNotify(fetchCallback, panel)
        MethodCollector.o(79714)
    }

    /**
     * 初始化特效数据管理器
     */
    fun init(config: EffectConfig){
        MethodCollector.i(79699)
        // Migration is needed only when preferences have no record of it and
        // EffectConfigHolder.isEnabled is false; this is computed first so that loadByTypes sees
        // it.
        needsDataMove = !PrefManager.getInstance().getBoolean("has_data_move", false) && !EffectConfigHolder.isEnabled
        // Must be assigned before initConfig and before any getEffectConfig or reinitConfig call,
        // because reading the lateinit property while unset throws.
        effectConfig = config
        initConfig(config)
        // The config must supply a context; a null one throws here, after the network init has
        // already run.
        effectLocalStore.init(config.getContext()!!)
        MethodCollector.o(79699)
    }

    /**
     * 添加分类
     */
    fun addCategory(category: EffectCategory) {
        MethodCollector.i(79736)
        // A later category with the same categoryId replaces the earlier one.
        categoryMap.put(category.categoryId, category)
        MethodCollector.o(79736)
    }

    /**
     * 保存特效
     * @param effectInfo 特效信息
     * @param immediate 是否立即保存
     */
    fun saveEffect(effectInfo: EffectInfo2, immediate : Boolean = false) {
        MethodCollector.i(79727)
        // Writes only to the local store; effectInfoMap is not updated.
        effectLocalStore.addEffect(effectInfo, immediate)
        MethodCollector.o(79727)
    }

    /**
     * 注册特效面板
     */
    fun registerPanel(panel: EffectPanel?){
        MethodCollector.i(79722)
        // A null panel is ignored, which lets getPanel pass a store lookup that found nothing
        // straight in.
        if (panel != null) {
            for (category in panel.categoryList) {
                addCategory(category)
                for (effect in category.totalEffects) {
                    // cacheEffect keeps an existing non-local entry, so registering a panel again
                    // does not replace effects already cached.
                    cacheEffect(effect)
                    // Only one level of children is cached; children of children are not visited.
                    for (child in effect.children) {
                        cacheEffect(child)
                    }
                }
            }
        }
        MethodCollector.o(79722)
    }

    /**
     * 分发面板拉取结果
     */
    fun dispatchPanelResult(panel: EffectPanel, cost: Long, fromCache: Boolean, message: String?){
        MethodCollector.i(79718)
        // Sends a panel supplied from outside through the same merge-and-notify path as network
        // results, keyed by the panel's own name.
        fetchCallback.onFetchCallback(panel.panelName, panel, cost, fromCache, message)
        MethodCollector.o(79718)
    }

    /**
     * 注册拉取回调
     */
    fun addFetchCallback(callback: EffectFetchCallback){
        MethodCollector.i(79702)
        // The set is a plain HashSet shared with PanelFetchCallback, which iterates it when
        // notifying; equal callbacks are stored once.
        fetchDataCallbackSet.add(callback)
        MethodCollector.o(79702)
    }

    /**
     * 拉取指定面板
     * @param effectPanel 面板名称
     * @param callback 回调
     * @param force 是否强制拉取
     */
    fun fetchPanel(effectPanel: String, callback: EffectFetchCallback, force : Boolean = true){
        MethodCollector.i(79716)

        // force defaults to true, so shouldUpdatePanel is consulted only when a caller passes
        // false.
        if (force || shouldUpdatePanel(effectPanel)) {
            effectNetwork.fetchPanelAndNotify(object : FetchCallback {
                override fun onFetchCallback(panel: String, effectPanel: EffectPanel?, cost: Long, fromCache: Boolean, message: String?) {
                    MethodCollector.i(79697)
                    // A null result never reaches callback, so the caller gets no call at all for
                    // it on this path.
                    if (effectPanel != null) {
                        // First merges the result into the cache and notifies
                        // fetchDataCallbackSet, so callback receives the merged cache entry rather
                        // than the raw network panel; a callback that is also in that set is
                        // called twice.
                        fetchCallback.onFetchCallback(effectPanel.panelName, effectPanel, cost, fromCache, message)
                        val localPanel = effectResultCache.panels.get(effectPanel.panelName)
                        // A result with no categories is stored by PanelFetchCallback under the
                        // requested name, so this lookup by effectPanel.panelName can miss, and
                        // callback is then skipped.
                        if (localPanel != null) {
                            callback.onFetchDataCallback(localPanel, cost, fromCache, message)
                        }
                    }
                    MethodCollector.o(79697)
                }
            }, effectPanel)
        } else {
            Logger.d("EffectDataManager", "tryUpdate -> request panel[$effectPanel] skipped")
        }
        MethodCollector.o(79716)
    }

    /**
     * 拉取特效文件
     */
    fun fetchEffect(effectId: String, callback: EffectModelDownloadListener){
        MethodCollector.i(79744)
        // Goes straight to the network layer; effectInfoMap is not touched here.
        effectNetwork.downloadEffectModel(effectId, callback)
        MethodCollector.o(79744)
    }

    /**
     * 兼容接口
     */
    fun fetchEffectCompat(effectId: String, callback: FetchEffectListener){
        MethodCollector.i(79745)
        effectNetwork.fetchEffectById(effectId, callback)
        MethodCollector.o(79745)
    }

    /**
     * 加载指定面板
     * @param panelList 面板名称列表
     */
    fun loadPanels(panelList: List<String>): PanelCache {
        // Locks the object so concurrent loads do not both read the same missing names from
        // storage; the PanelCache returned is the shared cache itself, not a copy.
        synchronized(this) {
            MethodCollector.i(79706)
            val newPanelNames = filterNewPanels(panelList)
            Logger.i("EffectDataManager", "fetchList.size: " + newPanelNames.size)
            if (newPanelNames.isNotEmpty()) {
                // Only panels not yet cached are read from storage, and only names present in the
                // returned map are added.
                val panels = effectLocalStore.queryPanels(newPanelNames)
                for (entry in panels.entries) {
                    effectResultCache.panels.put(entry.key, entry.value)
                    // Each loaded panel is also registered, so its categories and effects can be
                    // found by id.
                    registerPanel(entry.value)
                }
            }
            MethodCollector.o(79706)
            return effectResultCache
        }
    }

    /**
     * 更新面板列表
     */
    fun updatePanels(panelNameList: MutableList<String>){
        MethodCollector.i(79712)
        for (panelName in panelNameList) {
            // Each name becomes its own network request, with results delivered through the shared
            // fetchCallback.
            tryUpdatePanel(panelName)
        }
        MethodCollector.o(79712)
    }

    /**
     * 根据MD5列表获取特效信息
     */
    fun getEffectsByMd5(md5List: List<String>): HashMap<String, EffectInfo2>? {
        MethodCollector.i(79724)
        val result = effectLocalStore.queryEffectsByMd5(md5List)
        MethodCollector.o(79724)
        return result
    }

    /**
     * 删除特效
     * @param effectDeleteList 待删除的特效
     */
    fun deleteEffects(effectDeleteList: MutableList<EffectInfo2>) {
        MethodCollector.i(79741)
        // Deletes from the local store only; effectInfoMap and effectResultCache keep their
        // entries until removeEffectFromCache or a reload.
        effectLocalStore.deleteEffects(effectDeleteList)
        MethodCollector.o(79741)
    }

    /**
     * 根据ID列表删除特效
     * @param effectIdList 特效ID列表
     */
    fun deleteEffectsById(effectIdList: List<String>) {
        MethodCollector.i(79743)
        // Only the local store changes; cached entries for these ids stay in effectInfoMap.
        effectLocalStore.deleteEffectsById(effectIdList)
        MethodCollector.o(79743)
    }

    /**
     * 根据面板名称，删除面板
     */
    fun deletePanels(panelList: List<String>){
        MethodCollector.i(79749)
        // Calls refreshPanels on the local store; effectResultCache is not changed here.
        effectLocalStore.refreshPanels(panelList)
        MethodCollector.o(79749)
    }

    /**
     * 移除拉取回调
     */
    fun removeFetchCallback(callback: EffectFetchCallback){
        MethodCollector.i(79703)
        fetchDataCallbackSet.remove(callback)
        MethodCollector.o(79703)
    }

    /**
     * 更新特效信息
     */
    fun updateEffects(list: List<EffectInfo2>, sync: Boolean){
        MethodCollector.i(79726)
        // sync is passed through unchanged; only the local store is written.
        effectLocalStore.addEffects(list, sync)
        MethodCollector.o(79726)
    }

    /**
     * 根据路径和面板名称查找特效
     */
    fun findEffectsByPaths(filePathList: List<String>, panelList: List<String>): List<EffectInfo2>? {
        MethodCollector.i(79725)
        val result = effectLocalStore.queryEffectsByPath(filePathList, panelList)
        MethodCollector.o(79725)
        return result
    }

    /**
     * 更新分类信息
     */
    fun updateCategories(categoryUpdateList: MutableList<EffectCategory>, async: Boolean = true){
        MethodCollector.i(79729)
        // async defaults to true; the in-memory categoryMap is not updated.
        effectLocalStore.updateCategories(categoryUpdateList, async)
        MethodCollector.o(79729)
    }

    /**
     * 按类型加载面板数据
     */
    fun loadByTypes(typeList: Set<String>): PanelCache {
        MethodCollector.i(79704)

        // A pending migration fills and registers the cache itself, so the normal load below is
        // skipped when it runs.
        if (!migrateOldData()) {
            // Storage is read only on the first load; later calls ignore typeList and just
            // register again what is cached.
            if (!dataLoaded) {
                // Replaces the cache object, so panels merged into the previous one are dropped;
                // PanelFetchCallback calls ensureLoaded before merging, so its merges land in the
                // loaded cache.
                effectResultCache = effectLocalStore.queryPanelData(typeList)
                dataLoaded = true
            }
            for (panel in effectResultCache.panels.values) {
                registerPanel(panel)
            }
        }

        MethodCollector.o(79704)
        return effectResultCache
    }

    /**
     * 迁移旧数据
     */
    fun migrateOldData() : Boolean{
        MethodCollector.i(79705)
        // Runs only when init flagged migration and EffectConfigHolder still holds a callback.
        if (needsDataMove && EffectConfigHolder.callback != null) {
            // Starts from an empty cache filled only from the callback's effect map, discarding
            // anything loaded before.
            effectResultCache = PanelCache()
            effectResultCache.addPanels(EffectConfigHolder.callback!!.getEffectMap())
            dataLoaded = true

            // Collects every category and every effect, plus one level of children, so the local
            // store receives them in two batch writes.
            val categories = ArrayList<EffectCategory>()
            val childEffects = ArrayList<EffectInfo2>()

            // 收集所有特效和分类
            val keys = effectResultCache.panels.keys()
            for (panelName in keys) {
                val panel = effectResultCache.panels.get(panelName)
                if (panel != null) {
                    categories.addAll(panel.categoryList)
                    for (category in panel.categoryList) {
                        childEffects.addAll(category.totalEffects)
                        for (effect in category.totalEffects) {
                            if (effect.children.isNotEmpty()) {
                                childEffects.addAll(effect.children)
                            }
                        }
                    }
                }
            }

            effectLocalStore.addCategories(ArrayList<EffectCategory>(categories))
            effectLocalStore.insertEffects(ArrayList<EffectInfo2>(childEffects))

            // Adjust data is applied on an IO coroutine, and the callback is cleared only after
            // that; this method returns without waiting for it.
            GlobalScope.launch(Dispatchers.IO) {
                EffectParamManager.applyAdjustDataList(EffectConfigHolder.callback!!.getAdjustDataList())
                EffectConfigHolder.callback = null
            }
            // Cleared so that later loadByTypes and ensureLoaded calls in this process skip
            // migration.
            needsDataMove = false
            PrefManager.getInstance().putBoolean("has_data_move", true)
            for (panel in effectResultCache.panels.values) {
                registerPanel(panel)
            }
            MethodCollector.o(79705)
            return true
        }
        // The flag is written even when nothing migrated, e.g. when the callback is null, so the
        // next init computes needsDataMove as false.
        PrefManager.getInstance().putBoolean("has_data_move", true)
        MethodCollector.o(79705)
        return false
    }

    fun hasCachedPanels(): Boolean{
        MethodCollector.i(79711)
        // True once any panel is cached, including an empty placeholder stored by
        // PanelFetchCallback.
        val result = effectResultCache.panels.size > 0
        MethodCollector.o(79711)
        return result
    }

    /**
     * 根据分类detailType获取特效分类
     */
    fun getCategoriesByDetailTypes(panel: String, detailTypeList: List<Int?>): List<EffectCategory> {
        MethodCollector.i(79709)
        val result = ArrayList<EffectCategory>()
        // Reads only the in-memory cache; an uncached panel yields an empty list.
        val effectPanel = effectResultCache.panels.get(panel)
        if (effectPanel != null) {
            for (category in effectPanel.categoryList) {
                // A category matches when its detailType equals any entry of the list.
                if (detailTypeList.contains(category.detailType)) {
                    result.add(category)
                }
            }
        }
        MethodCollector.o(79709)
        return result
    }

    /**
     * 查询特效
     */
    fun queryEffects(columnName: String?, values: Array<String>?): List<EffectInfo2>? {
        MethodCollector.i(79723)
        val result = effectLocalStore.queryEffects(columnName, values)
        MethodCollector.o(79723)
        return result
    }

    /**
     * 获取特效信息缓存
     */
    fun getEffectInfoMap(): Map<String, EffectInfo2>{
        // Returns the live map itself, so later cacheEffect or removeEffectFromCache calls are
        // visible through it.
        return effectInfoMap
    }

    /**
     * 缓存特效信息
     */
    fun cacheEffect(effect: EffectInfo2){
        MethodCollector.i(79731)
        // An existing entry whose isLocal is false is kept; only local entries or missing ids are
        // written. E.g. a cached non-local "100" stays when another "100" arrives, while a local
        // "100" is overwritten.
        val existingEffect = effectInfoMap.get(effect.effectId)
        if (existingEffect != null
            && existingEffect.effectId == effect.effectId
            && !existingEffect.isLocal
        ) {
            MethodCollector.o(79731)
            return
        }
        effectInfoMap.put(effect.effectId, effect)
        MethodCollector.o(79731)
    }

    /**
     * 更新特效到本地存储
     */
    fun persistEffect(effect: EffectInfo2){
        MethodCollector.i(79740)
        // Writes to the store only; the object cached in effectInfoMap is not refreshed here.
        effectLocalStore.updateEffect(effect)
        MethodCollector.o(79740)
    }

    /**
     * 静默拉取面板
     */
    fun fetchPanelSilently(effectPanel: String){
        MethodCollector.i(79715)
        if (shouldUpdatePanel(effectPanel)) {
            // The callback passed here does nothing with the result, unlike the shared
            // fetchCallback.
            effectNetwork.fetchPanelAndNotify(object : FetchCallback {
                override fun onFetchCallback(panel: String, effectPanel: EffectPanel?, cost: Long, fromCache: Boolean, message: String?) {
                    MethodCollector.i(79698)
                    MethodCollector.o(79698)
                }
            }, effectPanel)
        } else {
            Logger.d("EffectDataManager", "tryUpdate -> request panel[$effectPanel] skipped")
        }
        MethodCollector.o(79715)
    }

    /**
     * 记录最近请求时间
     */
    fun updateLastRequestTime(panel: String?){
        MethodCollector.i(79719)
        Logger.d("EffectDataManager", "updateLastRequestTs -> panel[$panel] request success")
        // A null panel yields the key "null_last_request_time".
        val lastUpdateTime = panel.toString() + "_last_request_time"
        // Stores SystemClock.uptimeMillis, which counts from boot and excludes deep sleep;
        // shouldUpdatePanel only checks that the stored value is above zero.
        PrefManager.getInstance().putLong(lastUpdateTime, SystemClock.uptimeMillis())
        MethodCollector.o(79719)
    }

    /**
     * 根据特效ID查找特效信息
     */
    fun getEffectById(id: String): EffectInfo2?{
        MethodCollector.i(79732)
        var effectInfo: EffectInfo2? = effectInfoMap.get(id)
        MethodCollector.o(79732)
        return effectInfo
    }

    /**
     * 根据路径查找特效
     */
    fun getEffectByPath(path: String): EffectInfo2?{
        MethodCollector.i(79733)
        // Scans the in-memory map in order; when several effects share a path, which one is
        // returned depends on the map's iteration order.
        for (effect in effectInfoMap.values) {
            if (effect.unzipPath == path) {
                MethodCollector.o(79733)
                return effect
            }
        }
        MethodCollector.o(79733)
        return null
    }

    /**
     * 从本地存储中查找特效
     */
    fun findEffectInStore(id: String): EffectInfo2?{
        MethodCollector.i(79734)
        val ids = ArrayList<String>()
        ids.add(id)
        // Queries with a one-element id list and returns the first match, or null when the store
        // has none.
        val effects = effectLocalStore.queryEffectsById(ids)
        var result = if (effects.size > 0) effects[0] else null
        MethodCollector.o(79734)
        return result
    }

    /**
     * 从缓存中移除特效
     */
    fun removeEffectFromCache(id: String){
        MethodCollector.i(79735)
        // Only the in-memory entry is removed; the local store keeps the effect.
        effectInfoMap.remove(id)
        MethodCollector.o(79735)
    }
    /**
     * 根据特效ID查找分类
     */
    fun getCategoryByEffectId(effectId: String): EffectCategory? {
        MethodCollector.i(79737)
        // Returns null whenever the effect is not in the in-memory map, even if the store holds
        // it.
        val effect = getEffectById(effectId)
        if (effect != null) {
            val category = getCategoryById(effect.effectId)
            MethodCollector.o(79737)
            return category
        }
        MethodCollector.o(79737)
        return null
    }
    /**
     * 根据分类ID查找分类
     */
    fun getCategoryById(id: String): EffectCategory?{
        MethodCollector.i(79738)
        // Finds only categories that went through addCategory or registerPanel.
        val category = categoryMap.get(id)
        MethodCollector.o(79738)
        return category
    }
    /**
     * 根据分类ID从本地存储中查找分类
     */
    fun findCategoryInStore(id: String): EffectCategory?{
        MethodCollector.i(79739)
        val category: EffectCategory? = effectLocalStore.queryCategory(id)
        MethodCollector.o(79739)
        return category
    }

    /**
     * 根据面板名称从缓存中查找面板，若缓存中不存在，则从本地存储中查找
     */
    fun getPanel(panel: String): EffectPanel?{
        MethodCollector.i(79742)
        var effectPanel: EffectPanel? = effectResultCache.panels.get(panel)
        // On a miss the panel is read from storage and registered into the id maps but not put
        // into effectResultCache, so the next call reads storage again.
        if (effectPanel == null) {
            val panelNames = ArrayList<String>()
            panelNames.add(panel)
            effectPanel = effectLocalStore.queryPanels(panelNames).get(panel)
            registerPanel(effectPanel)
        }
        MethodCollector.o(79742)
        return effectPanel
    }
    /**
     * 服务器重新初始化配置
     */
    fun reinitConfig(from : String){
        MethodCollector.i(79701)
        // Retries only while the earlier attempt left deviceChecked false; from is used only for
        // the log, and init must have run first because effectConfig is lateinit.
        if (!deviceChecked) {
            Logger.d("EffectDataManager", "server re init:" + from)
            initConfig(effectConfig)
        }
        MethodCollector.o(79701)
    }

    /**
     * 根据场景获取特效
     */
    fun getEffectsByScene(scene: String): MutableList<EffectInfo2?> {
        MethodCollector.i(79710)
        val result = ArrayList<EffectInfo2?>()
        val panels = ArrayList<EffectPanel>()
        // Copies the cached panels into a list before iterating them.
        panels.addAll(effectResultCache.panels.values)

        for (panel in panels) {
            for (category in panel.categoryList) {
                // Scene "default" selects each category's defaultEffectId; any other scene string
                // selects defaultShengtuEffectId.
                if (scene == "default") {
                    val effectId = category.defaultEffectId
                    // The id must be non-empty and parse to a positive number: "0" is skipped,
                    // "123" looks for the effect with effectId "123" in that category, and a
                    // non-numeric id makes toLong throw.
                    if (effectId.isNotEmpty() && effectId.toLong() > 0) {
                        val effect = category.totalEffects
                            .firstOrNull { it.effectId == effectId }
                        if (effect != null) {
                            result.add(effect)
                        }
                    }
                } else {
                    val effectId = category.defaultShengtuEffectId
                    if (effectId.isNotEmpty() && effectId.toLong() > 0) {
                        val effect = category.totalEffects
                            .firstOrNull { it.effectId == effectId }
                        if (effect != null) {
                            result.add(effect)
                        }
                    }
                }
            }
        }
        MethodCollector.o(79710)
        return result
    }

    /**
     * 根据分类detailType获取特效分类
     */
    fun getCategoriesByType(panel: String, detailType: Int): MutableList<EffectCategory> {
        MethodCollector.i(79708)
        val result = ArrayList<EffectCategory>()
        // In-memory cache only; an uncached panel gives an empty list.
        val effectPanel = effectResultCache.panels.get(panel)
        if (effectPanel != null) {
            for (category in effectPanel.categoryList) {
                if (category.detailType == detailType) {
                    result.add(category)
                }
            }
        }
        MethodCollector.o(79708)
        return result
    }

    /**
     * 按需加载检查
     */
    fun ensureLoaded(){
        MethodCollector.i(79721)
        // Even with an empty set, loadByTypes still runs a pending migration or the first storage
        // load.
        if (!dataLoaded) {
            loadByTypes(emptySet())
        }
        MethodCollector.o(79721)
    }

    /**
     * 获取特效引擎配置
     */
    fun getEffectConfig(): EffectConfig{
        MethodCollector.i(79748)
        val config = effectConfig
        MethodCollector.o(79748)
        return config
    }

    /**
     * 尝试更新样式
     */
    fun tryUpdateStyle(){
        MethodCollector.i(79713)
        // Checks and requests under the panel name "default"; the result goes through the shared
        // fetchCallback like other panel fetches.
        if (shouldUpdatePanel("default")) {
            effectNetwork.fetchStylePanelAsync(fetchCallback, "default")
        } else {
            Logger.d("EffectDataManager", "tryUpdateStyle -> request skipped")
        }
        MethodCollector.o(79713)
    }

}
