/*
 * Loads the sticker categories of one creator panel through the effect SDK, suspending on one SDK
 * callback at a time. loadEffectsFromDb calls requestStickers, which first asks whether the panel
 * needs an update. It then fetches the panel's category keys and each category page in turn,
 * converting the pages into categories that are linked to a synthetic "single" category placed
 * first. The outcome and its elapsed time are wrapped in a FetchResult and dispatched to
 * EffectDataManager as a panel result.
 */
package com.lemon.dataprovider.sticker

import com.bytedance.common.utility.k
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.config.TtEffectManager
import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectPanel
import com.bytedance.effect.data.EffectTransformer
import com.bytedance.effect.network.FetchResult
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel
import com.mimenix.image.FrescoUriBuilder
import kotlin.coroutines.suspendCoroutine

/**
 * requester is the panel passed in, and categoryId becomes the id of the synthetic category that
 * heads the list.
 */
class CreatorStickerProvider(private val mPanel: com.lemon.dataprovider.creator.EffectPanel, private val categoryId: Long) : BaseCreatorProvider() {

    override val requester: com.lemon.dataprovider.creator.EffectPanel
        get() = mPanel

    /**
     * Suspends until CategoryCallback resumes with the page for categoryKey, or with null on
     * failure. forceRefresh is passed through as forceUseNet.
     */
    private suspend fun fetchCategoryPage(categoryKey: String, forceRefresh: Boolean): CategoryPageModel? {
        val m = TtEffectManager
        return suspendCoroutine { continuation ->
            m.instance.fetchCategoryEffect(
                requester.panelName, categoryKey,
                forceUseNet = forceRefresh, listener = CategoryCallback(continuation)
            )
        }
    }

    //请求当前pannel所有的贴纸分类，返回类型t：贴纸分类数组
    override suspend fun loadEffectsFromDb(): List<EffectCategory>? {
        // On success with null data, which is the case when no panel update was needed, the
        // dispatched panel falls back to currentCategories(), while the caller still receives
        // null.
        val result = requestStickers()
        val panelResult = EffectPanel(mPanel.panelName)
        if (result.success) {
            panelResult.categoryList.addAll(result.data ?: currentCategories())
        } else {
            // A failed request dispatches the panel flagged as missing data and with no
            // categories.
            panelResult.isMissData = true
        }
        EffectDataManager.dispatchPanelResult(panelResult, result.cost, result.fromCache, result.errorMessage)
        return result.data
    }

    private suspend fun requestStickers(): FetchResult<List<EffectCategory>?> {
        Logger.d("CreatorStickerProvider", "requestSticker onCall: panelName:[${mPanel.panelName}]")
        val startTime = System.currentTimeMillis()
        val context = FuCore.getCore().context
        // When k.Z(context) is false, returns a failed result with no data before any SDK call is
        // made.
        if (!k.Z(context)) {
            Logger.e("CreatorStickerProvider", "requestSticker network error!")
            return FetchResult(false, System.currentTimeMillis() - startTime, null, false, "net not available")
        }


        val panelUpdate = checkPanelUpdate()  //请求当前panel是否需要更新
        Logger.d("CreatorStickerProvider", "panelUpdate, ret = $panelUpdate ")

        // Any value other than 1, including -1, returns success with null data and fromCache true,
        // so loadEffectsFromDb keeps the current categories.
        if (panelUpdate != 1) {
            //-1=sdk没有初始化，0=不需要更新，1=需要更新
            return FetchResult(true, System.currentTimeMillis() - startTime, null, true, "net not available")

        }
        //构造一个包含所有贴纸的分类并作为首个分类
        val superCategory = EffectCategory()
        superCategory.isAlbum = false
        superCategory.categoryId = categoryId.toString()
        superCategory.iconNormalUrl = FrescoUriBuilder.buildUri(R.drawable.ic_category_item)
        superCategory.iconFullUrl = FrescoUriBuilder.buildUri(R.drawable.ic_category_item_full)
        superCategory.iconSelectedUrl = superCategory.iconNormalUrl
        superCategory.remarkName = "single"
        superCategory.displayName = "single"
        superCategory.downloadStatus = 3

        superCategory.panel = mPanel.panelName

        // 先获取分类key列表
        val categoryKeys = fetchCategoryKeys()
        // A null or empty key list is a failure, so the panel is dispatched as missing data.
        if (categoryKeys.isNullOrEmpty()) {

            Logger.e("CreatorStickerProvider", "categoryKey is empty")

            return FetchResult(false, System.currentTimeMillis() - startTime, null, false, "net")
        }
        // 循环下载对应的分类
        val allCategories = ArrayList<EffectCategory>()
        for (key in categoryKeys) {
            val channelUpdate = checkCategoryUpdate(key)
            // Forces a refresh unless checkCategoryUpdate returned 0; an uninitialised SDK (-1)
            // also forces one.
            val model = fetchCategoryPage(key, channelUpdate != 0)

            //这里用一个super的父分类去请求目前所以的贴纸
            var st: List<EffectCategory>? = null
            // A null page, for example from a failed fetch, is skipped, so one bad key does not
            // fail the whole request.
            if (model != null) {
                // The same superCategory is handed to the transformer for every page, and only
                // afterwards are its totalEffects checked.
                st = EffectTransformer.instance.toStickerCategories(model, mPanel.panelName, superCategory)
            }
            st?.let {
                allCategories.addAll(it)
            }

            Logger.d("CreatorStickerProvider", "fetchSticker category, key = $key, categorySize = ${st?.size}}")

        }
        //将全部已下载的贴纸作为首个元素加入列表
        if (superCategory.totalEffects.isNotEmpty()) {
            // effectIds is the comma-joined effectIdList, so ids 12 and 34 give "12,34".
            superCategory.effectIds = superCategory.effectIdList.joinToString(",")
            allCategories.add(0, superCategory)
        }


        //更新分类的顺序
        allCategories.forEachIndexed { index, effectCategory ->
            effectCategory.index = index
        }


        // Indices follow list position. With the super category present it gets 0 and the three
        // fetched categories get 1 to 3.
        return FetchResult(true, System.currentTimeMillis() - startTime, allCategories, false)
    }

    /**
     * With no local categories this returns 1 without asking the SDK, so a first load always
     * fetches. Otherwise PanelUpdateCallback yields -1, 0 or 1.
     */
    private suspend fun checkPanelUpdate(): Int {
        // 本地没有分类时直接视为需要更新
        if (currentCategories().isEmpty()) {
            return 1
        }
        return suspendCoroutine { continuation ->
            TtEffectManager.instance.checkPanelUpdate(requester.panelName, PanelUpdateCallback(continuation))
        }
    }

    /**
     * Resolves through ChannelCheckCallback to -1, 0 or 1 for one category key.
     */
    private suspend fun checkCategoryUpdate(key: String): Int {
        return suspendCoroutine { continuation ->
            TtEffectManager.instance.checkCategoryUpdate(requester.panelName, key, ChannelCheckCallback(continuation))
        }
    }

    //查询当前panel的所有category的 ley
    private suspend fun fetchCategoryKeys(): List<String>? {
        // PanelInfoCallback resumes with the panel's category keys, or with null when the request
        // fails or the model has no category list.
        return suspendCoroutine { continuation ->
            TtEffectManager.instance.fetchPanelCategoryList(requester.panelName, 100, 0, PanelInfoCallback(continuation))
        }
    }

    companion object
}
