/*
 * Keeps one panel provider per panel name and routes effect requests and effect updates to the
 * provider registered for that panel. preload sets the editor scene on every call. The first time,
 * it sets the system default font and then refreshes every provider in child coroutines, waiting
 * for all of them before marking preload as done. requestResourcesByLabel checks the network and
 * looks up the category. It then fetches each effect of that category not yet downloaded, handing
 * every fetch an EffectDownloadListener. All those listeners share one mutable set of pending ids,
 * and draining it ends the label request.
 */
package com.lemon.dataprovider.creator

import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectInfo2
import com.lemon.dataprovider.EffectUpdateDispatcher
import com.lemon.dataprovider.callback.PanelListener
import com.lemon.dataprovider.effect.contract.EffectFacadeApi
import com.lemon.dataprovider.effect.contract.EffectProvider
import com.lemon.dataprovider.effect.contract.PanelEffectProvider
import com.lemon.dataprovider.download.ResourceDownloadManager
import com.lemon.dataprovider.reqeuest.EffectResourceRequestCallback
import com.lemon.dataprovider.reqeuest.EffectResourceRequestFailStatus
import com.lemon.dataprovider.sticker.ComposerEffectProvider
import com.lemon.dataprovider.sticker.CreatorStickerProvider
import com.lemon.dataprovider.sticker.EffectCacheWarmer
import com.lemon.dataprovider.sticker.FilterEffectProvider
import com.lemon.dataprovider.sticker.MakeupEffectProvider
import com.lemon.dataprovider.sticker.NamedEffectProvider
import com.lemon.dataprovider.sticker.ShapeEffectProvider
import com.lemon.dataprovider.sticker.TextEffectInterceptor
import com.lm.components.log.Logger
import com.lm.components.utils.NetworkUtils
import com.lemon.faceu.common.core.FuCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Singleton that serves both interfaces, which is why getEffectPanel returns the object itself.
 */
object CreatorEffectFacade : EffectFacadeApi, EffectProvider {

    /**
     * Keyed by each provider's requester.panelName, so a later provider with the same panel name
     * would replace an earlier one. It is internal so that EffectDownloadListener can push status
     * changes to the matching provider.
     */
    internal val providers = mutableMapOf<String, PanelEffectProvider>()
    /**
     * Read at the start of preload but set only after every provider refresh has finished.
     */
    private val preloadDone = AtomicBoolean(false)

    init {
        val makeup = MakeupEffectProvider()
        // The three sticker providers share one class and differ only by panel and numeric
        // argument.
        val sticker = CreatorStickerProvider(EffectPanel.STICKER, -10001)
        val shape = ShapeEffectProvider()
        val composer = ComposerEffectProvider()
        val filter = FilterEffectProvider()
        val followFace = CreatorStickerProvider(EffectPanel.STICKER_FOLLOW_FACE, -10002)
        val face = CreatorStickerProvider(EffectPanel.STICKER_FACE, -10003)
        // Only the font provider gets a TextEffectInterceptor assigned as its data source.
        val font = NamedEffectProvider(EffectPanel.FONT, -20001, "font").apply {
            this.dataSource = TextEffectInterceptor()
        }
        val flowerText = NamedEffectProvider(EffectPanel.FLOWER_TEXT, -20002, "flowers")

        // insertion order decides the order of preload and of the returned listeners
        listOf(shape, makeup, filter, sticker, composer, followFace, face, font, flowerText).forEach {
            providers[it.requester.panelName] = it
        }
    }

    override fun getEffectPanel(): EffectProvider = this

    /**
     * A panel with no registered provider is ignored, and the listener is never called.
     */
    override fun requestCreatorEffect(panel: EffectPanel, listener: PanelListener) {
        providers[panel.panelName]?.requestEffect(listener)
    }

    override fun requestCreatorEffect(panel: EffectPanel, listener: PanelListener, reloadRequest: Boolean) {
        providers[panel.panelName]?.requestEffect(listener, reloadRequest)
    }

    override fun getCategoryItems(): List<EffectUpdateDispatcher> {
        // Every registered provider is cast to EffectUpdateDispatcher, so a provider that is not
        // one makes this throw.
        return providers.values.map { it as EffectUpdateDispatcher }.toList()
    }

    /**
     * Unlike the request methods, an update for an unknown panel is logged as an error.
     */
    override fun onEffectsUpdated(effectInfo: EffectInfo2) {
        providers[effectInfo.panel]?.onEffectsUpdated(effectInfo)

        if (providers[effectInfo.panel] == null) {
            Logger.e("CreatorEffectFacade", "updateEffectInfo, provider is null, current tag: ${effectInfo.panel}")
        }
    }

    override fun preload() {
        // Runs before the preloadDone check, so the scene is set even when preload has already
        // completed.
        ResourceDownloadManager.setFrontScene("scene_creator_editor")
        if (preloadDone.get()) return

        Logger.d("CreatorEffectFacade", "preload start")
        GlobalScope.launch(Dispatchers.Main) {
            val startTime = System.currentTimeMillis()
            EffectCacheWarmer.trySetSystemDefaultFont()
            // The outer job completes only after all its child launches, so joining it waits for
            // every refresh.
            val activeJob = launch {
                for (i in 0 until providers.size) {
                    // The list is rebuilt from the map on each pass, and i indexes it in map
                    // insertion order.
                    val list = providers.values.toList()
                    launch {
                        list[i].refresh()
                    }
                }
            }
            activeJob.join()
            preloadDone.set(true)

            val endTime = System.currentTimeMillis()
            Logger.d("CreatorEffectFacade", "preload finish, cost time: ${endTime - startTime}")
        }
    }

    fun requestResourcesByLabel(
        panel: EffectPanel,
        labelId: Long,
        callback: EffectResourceRequestCallback?
    ) {
        // A failing network check ends the request before any category lookup, and no fetch is
        // started.
        if (!NetworkUtils.isNetworkActive(FuCore.getCore().context)) {
            callback?.onFail(EffectResourceRequestFailStatus.NETWORK_ERROR)
            return
        }

        val label = EffectDataManager.getCategoryById(labelId.toString())
        if (label == null) {
            callback?.onFail(EffectResourceRequestFailStatus.REQUEST_ID_ERROR)
            return
        }

        // 3 marks an already downloaded effect
        val effectList = label.totalEffects.filter {
            it.downloadStatus != 3
        }

        // This set is shared by every listener, and each listener removes its effect id when its
        // fetch ends. With nothing left to fetch, the callback succeeds at once.
        val set = effectList.map { it.effectId }.toMutableSet()
        if (set.size == 0) {
            callback?.onSuccess()
            return
        }

        val requestSize = set.size
        Logger.i(
            "CreatorEffectFacade",
            "requestResourceByLabel: >>>> start >>>> : labelName = ${label.displayName}, labelId = ${label.categoryId}, requestSize = ${requestSize}"
        )

        val categoryStartTime = System.currentTimeMillis()
        // Each fetch gets its own start time for the per-item report, while categoryStartTime
        // measures the whole label.
        effectList.forEach {
            val startTime = System.currentTimeMillis()
            EffectDataManager.fetchEffect(it.effectId, EffectDownloadListener(it, startTime, set, label, categoryStartTime, effectList, callback, panel))
        }
    }

}
