/*
 * Keeps one panel's effect categories in memory, hands them to panel listeners and refetches them
 * under a mutex. requestEffect registers the listener and replays any cached list at once. It then
 * asks requestStrategy on an IO coroutine whether to fetch, calls loadEffectsFromDb, reports
 * success or failure back to the strategy and stores the result through updateCache. updateCache
 * also rebuilds effectMap, which onEffectsUpdated uses to find the category of a changed effect
 * and tell listeners on the main thread. refresh loads the stored panel through EffectDataManager
 * first and then requests again.
 */
package com.lemon.dataprovider.sticker

import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectInfo2
import com.lemon.dataprovider.EffectUpdateDispatcher
import com.lemon.dataprovider.creator.callback.LoadSource
import com.lemon.dataprovider.callback.PanelListener
import com.lemon.dataprovider.creator.EntiretyEffectRequester
import com.lemon.dataprovider.download2.DownloadReporter
import com.lemon.dataprovider.effect.contract.EffectCategoryResult
import com.lemon.dataprovider.effect.contract.EffectDataListener
import com.lemon.dataprovider.effect.contract.PanelEffectProvider
import com.lemon.dataprovider.reqeuest.INetRequestStrategy
import com.lm.components.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

abstract class BaseCreatorProvider : EffectUpdateDispatcher(), PanelEffectProvider {
    private val effectIdMap = mutableMapOf<String, EffectCategory>()
    var panelListeners: MutableSet<PanelListener> = mutableSetOf()
    var dataSource: EffectDataListener? = null

    /**
     * Replaced as a whole list by updateCache and never edited in place, so readers see either the
     * old or the new list.
     */
    var effectList: List<EffectCategory> = mutableListOf()

    // 缓存所有的子effect，包括blend
    var effectMap = mutableMapOf<String, EffectCategory>()
    private var labelList: List<EffectCategory> = mutableListOf()

    private val entiretyEffectRequester = EntiretyEffectRequester()
    val requestStrategy: INetRequestStrategy = RequestThrottle()
    val mutex = Mutex()

    // Blended effects are indexed under each of their blend ids instead of their own id
    private fun indexEffect(label: EffectCategory) {
        label.totalEffects.forEach { effect ->
            if (effect.blendList.isNotEmpty()) {
                // A blendList of "a,b" maps both "a" and "b" to this label. Entries are only added
                // or overwritten and never removed, so ids from earlier lists stay mapped.
                effect.blendList.split(",").forEach { blendId ->
                    effectMap[blendId] = label
                }
            } else {
                effectMap[effect.effectId] = label
            }
        }
    }

    /**
     * Saves through dataSource on IO, then switches to Main to notify listeners. This happens only
     * if effectInfo.effectId is a key in effectMap; other ids are only saved.
     */
    override fun onEffectsUpdated(effectInfo: EffectInfo2) {
        GlobalScope.launch(Dispatchers.IO) {
            dataSource?.saveEffect(effectInfo)
            withContext(Dispatchers.Main) {
                effectMap[effectInfo.effectId]?.let { label ->
                    notifyEffectUpdate(label, effectInfo)
                }
            }
            EffectDataManager.saveEffect(effectInfo)
            Logger.d(TAG, "updateEffectInfo, ${effectInfo.displayName}")
        }
    }

    override fun requestEffect(listener: PanelListener?) {
        requestEffect(listener, false)
    }

    override fun requestEffect(
        listener: PanelListener?,
        forceUpdate: Boolean
    ) {
        Logger.d(TAG,
            "panel:[${requester.panelName}] requestEffect: listener: $listener, " +
                    "forceUpdate:[$forceUpdate]"
        )
        if (listener != null) {
            panelListeners.add(listener)
        }
        // The cached list goes to the caller synchronously on the calling thread, before any
        // fetch.
        if (effectList.isNotEmpty()) {
            listener?.onListLoaded(effectList, LoadSource.CACHE)
        }
        GlobalScope.launch(Dispatchers.IO) {
            // A forced update skips the throttle check and always fetches.
            if (!forceUpdate) {
                val needRequest = requestStrategy.checkNeedRequest()
                Logger.d(
                    TAG,
                    "panel:[${requester.panelName}]: check need update, local: $needRequest"
                )
                // A fetch is skipped only when the strategy declines and a cache exists. With an
                // empty cache the code fetches whatever the strategy says.
                if (!needRequest && effectList.isNotEmpty()) {
                    Logger.d(
                        TAG,
                        "panel:[${requester.panelName}]: local no need to update, return"
                    )
                    // The listener gets the cached list a second time, after the synchronous
                    // delivery above.
                    notifyCacheResult(listener)
                    return@launch
                }
            }
            // Serialises fetching and cache replacement with other requests and with refresh. The
            // coroutine launched by refresh's inner requestEffect waits here until refresh
            // releases the lock.
            mutex.withLock {
                val categories = loadEffectsFromDb()
                // With the default hasEffects, a null or empty result counts as failure. The
                // listener then gets the cache, or NETWORK_REQUEST_ERROR if none exists.
                if (!hasEffects(categories)) {
                    Logger.e(TAG, "panel:[${requester.panelName}]: request effect error")
                    requestStrategy.requestFail()
                    notifyCacheResult(listener)
                } else {
                    Logger.d(TAG, "${requester.panelName}, net request success")
                    requestStrategy.requestSuccess()

                    categories?.let { updateCache(it) }
                    withContext(Dispatchers.Main) {
                        // Only the listener passed to this call gets the NETWORK result here.
                        listener?.onListLoaded(effectList, LoadSource.NETWORK)
                    }
                    notifyChanged(requester.detailType)
                }
            }
        }
    }

    /**
     * Subclasses may override this to demand more than a non-empty list. It also decides between
     * error and cache in notifyCacheResult.
     */
    open fun hasEffects(categories: List<EffectCategory>?): Boolean = !categories.isNullOrEmpty()

    open fun currentCategories(): List<EffectCategory> = effectList

    private suspend fun notifyCacheResult(listener: PanelListener?) {
        withContext(Dispatchers.Main) {
            if (!hasEffects(effectList)) {
                listener?.onCategoryResult(EffectCategoryResult.NETWORK_REQUEST_ERROR)
            } else {
                listener?.onListLoaded(effectList, LoadSource.CACHE)
            }
        }
    }

    /**
     * Sends the current list to every registered listener on Main.
     */
    private suspend fun notifyListeners(source: LoadSource) {
        withContext(Dispatchers.Main) {
            panelListeners.forEach { listener ->
                listener.onListLoaded(effectList, source)
            }
        }
    }

    /**
     * Runs on the caller's thread; onEffectsUpdated calls it from Main.
     */
    fun notifyEffectUpdate(label: EffectCategory, effect: EffectInfo2) {
        Logger.d(
            TAG, "notifyEffectUpdate, label: ${label.displayName}, info: ${effect.displayName}, " +
                    "downloadStatus: ${effect.downloadStatus}"
        )
        panelListeners.forEach {
            it.onItemLoaded(label, effect)
        }
    }

    open fun onDataListChanged(dataList: List<EffectCategory>) {
    }

    /**
     * Holds the mutex while loading the stored panel, so requests that are already running cannot
     * replace the cache in between.
     */
    override suspend fun refresh() {
        mutex.withLock {
            loadCachedEffects()
            requestEffect()
        }
    }

    private suspend fun loadCachedEffects() {
        Logger.d(TAG, "panel:[${requester.panelName}], start load db")
        val time = System.currentTimeMillis()
        EffectDataManager.loadPanels(listOf(requester.panelName))
        // A missing panel or category list ends the load without telling anyone.
        val categories = EffectDataManager.getPanel(requester.panelName)?.categoryList ?: return
        if (categories.isEmpty()) {
            Logger.d(
                TAG,
                "panel:[${requester.panelName}], load db success, but labelList is empty"
            )
        } else {
            val cost = System.currentTimeMillis() - time
            Logger.d(
                TAG,
                "panel:[${requester.panelName}], load db success, cost time:[$cost] label " +
                        "size: ${categories.size}"
            )
            // Cached categories go into effectMap and effectList and are broadcast as CACHE to all
            // listeners.
            labelList = categories
            updateCache(categories, false)
            notifyListeners(LoadSource.CACHE)

            DownloadReporter.sendCategoryPanelEvent(
                requester.panelName, "creator", true, categories, System.currentTimeMillis() - time, true
            )
        }
    }

    /**
     * Subclasses can replace the source; the default fetches the whole category list for the
     * panel.
     */
    open suspend fun loadEffectsFromDb(): List<EffectCategory>? {
        return entiretyEffectRequester.fetchCategoryList(requester.panelName)
    }

    fun updateCache(categories: List<EffectCategory>, notifyChange: Boolean = true) {
        // The hook sees the new categories while effectList still holds the old ones.
        onDataListChanged(categories)
        Logger.d(TAG, "panel:[${requester.panelName}], updateCache, ${categories.size}")
        categories.forEach { label ->
            indexEffect(label)
        }
        // Stores a copy, so later changes to the caller's list do not reach effectList.
        effectList = categories.toMutableList()
    }

    companion object {
        private const val TAG = "BaseCreatorProvider"
    }
}
