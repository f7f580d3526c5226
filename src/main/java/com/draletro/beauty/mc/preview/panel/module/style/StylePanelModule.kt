/*
 * Turns the style provider's category list into one flat list of EffectInfo2 for a tabbed panel,
 * and keeps index maps that convert between tab positions, flat item positions and category ids.
 * buildDisplayEffects puts optional header tabs first (a -3000 tab in creator mode and a -88889
 * favorites tab), then the server categories. It then rebuilds categoryList, effectList, the
 * per-category start, count and id maps, and the shared remarkNames map. Favorites come from
 * LocalStyleStore through refreshLocalEffects, which refills one shared list. loadData registers a
 * listener that pushes PageResult updates to the subject. All index queries read whatever the last
 * non-empty build left behind.
 */
package com.draletro.beauty.mc.preview.panel.module.style

import androidx.collection.LongSparseArray
import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectInfo2
import com.lorsavia.lite.creator.manager.CreatorEffectManager
import com.lorsavia.liteinternational.R
import com.lemon.dataprovider.DataProvider as LemonDataProvider
import com.lemon.dataprovider.StyleDataProvider
import com.lemon.dataprovider.EffectListenerAdapter
import com.lemon.dataprovider.style.favorite2.LocalStyleStore
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.diff.CommonDiffHelper
import com.lm.components.log.Logger
import com.lm.components.passport.PassportManager
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.EffectUpdateEvent
import com.draletro.beauty.mc.preview.panel.module.base.DataProvider
import com.draletro.beauty.mc.preview.panel.module.base.DataProvider.DataSubject
import com.draletro.beauty.mc.preview.panel.module.base.DataProvider.LoadType
import com.draletro.beauty.mc.preview.panel.module.base.DataProvider.PageResult
import com.draletro.beauty.report.music.EffectIndexTracker
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.CreatorEntranceEntity
import java.util.ArrayList
import java.util.ConcurrentModificationException

/**
 * 美化面板的数据提供者
 */
class StylePanelModule : DataProvider<EffectInfo2>() {
    /**
     * State shared by every instance: favoriteTabEnabled is read in init and on every
     * buildDisplayEffects, so changing it only affects later builds.
     */
    companion object {
        @JvmField
        var favoriteTabEnabled = true

        /**
         * Category id to remark name; seeded in init and cleared and refilled by every full
         * buildDisplayEffects, so it reflects the latest build of any instance.
         */
        @JvmField
        val remarkNames = LongSparseArray<String>()

        /**
         * Never returns null: -1 and ids with no entry both give "", so callers can use the result
         * directly.
         */
        fun getRemarkName(labelId: Long): String {
            if (labelId == -1L) {
                return ""
            }
            if (remarkNames.get(labelId) == null) {
                return ""
            }
            return remarkNames.get(labelId)!!
        }

        fun setFavoriteTabEnabled(enabled: Boolean) {
            favoriteTabEnabled = enabled
        }
    }

    /**
     * Not read or written by any member shown here.
     */
    private val categoryById = LongSparseArray<EffectCategory>()

    private var headerTabCount = 0 // 顶部非category的tab数量（例如收藏等）
    private val effectIdsByCategory = LongSparseArray<MutableList<Long>>() // 每个标签下的美化id列表
    /**
     * Category id to the position in effectList of that category's first effect; an empty category
     * shares its start with the next one.
     */
    private val categoryStartIndex = LongSparseArray<Int>()
    /**
     * Counts every entry of totalEffects, nulls included, while start indices advance only by
     * non-null entries.
     */
    private val categoryEffectCount = LongSparseArray<Int>()
    /**
     * Tabs in display order, header tabs first; buildDisplayEffects replaces the whole list
     * instead of editing it.
     */
    private var categoryList = mutableListOf<EffectCategory>()

    // EffectInfo列表
    private var effectList = mutableListOf<EffectInfo2>()

    /**
     * Recreated with id -88889 on each build while favoriteTabEnabled is true.
     */
    private var favoriteCategory: EffectCategory? = null
    /**
     * Refilled in place by refreshLocalEffects; getLocalEffects hands out this same object.
     */
    private val localEffects = mutableListOf<EffectInfo2>()

    /**
     * Fetched once at construction; every provider query and the listener registration go through
     * it.
     */
    @JvmField
    val styleProvider: StyleDataProvider = LemonDataProvider.getInstance().getStyleConfig()

    /**
     * Builds the favorites tab and seeds remarkNames with it and every server label except -88891,
     * before any buildDisplayEffects runs.
     */
    init {
        // 获取收藏数据
        if (favoriteTabEnabled) {
            favoriteCategory = EffectCategory(
                (-88889L).toString(),
                displayName = FuCore.getCore().context.getString(R.string.str_style_favorite_tab),
                reportName = FuCore.getCore().context.getString(R.string.str_style_favorite_tab),
                effectList = getLocalEffects()
            )
            remarkNames.put(favoriteCategory!!.categoryIdLong, favoriteCategory!!.remarkName)
        }

        if (styleProvider.getLabelInfos() != null) {
            for (lemonCategory in styleProvider.getLabelInfos()) {
                if (lemonCategory.categoryId == (-88891L).toString()) {
                    continue
                }
                remarkNames.put(lemonCategory.categoryIdLong, lemonCategory.remarkName)
            }
        }

        CreatorEffectManager.unsafeGetCustomEffects()
    }

    /**
     * Refreshes first so the returned shared list matches LocalStyleStore at this moment.
     */
    private fun getLocalEffects(): MutableList<EffectInfo2> {
        refreshLocalEffects()
        return localEffects
    }

    /**
     * Persists the category/effect pair, then reloads favorites so localEffects matches the store.
     */
    fun saveEffectState(categoryId: Long, effectId: Long) {
        LocalStyleStore.saveEffectIdState(categoryId, effectId)
        refreshLocalEffects()
    }

    /**
     * Synchronized because it clears and refills the shared list, and it is called from listener
     * callbacks, saves, removals and builds.
     */
    @Synchronized
    fun refreshLocalEffects() {
        // toMutableList makes a separate list, so the loop can call removeStyleItem on the store
        // while iterating.
        val tempList = LocalStyleStore.loadStyleItems().toMutableList()
        localEffects.clear()

        PassportManager.isLogin(FuCore.getCore().context)

        for (favoriteRecord in tempList) {
            val effectInfo =
                LemonDataProvider.getInstance().getStyleConfig()
                    .getEffectById(favoriteRecord.resourceId.toString())
            // A record is kept only when the provider still returns an effect with that exact id.
            // For example, a record with resourceId 42 and no such effect is removed from the
            // store, and an event ("42", itemType, 2) is posted, the same action code that
            // removeEffect uses.
            if (effectInfo != null && effectInfo.effectIdAsLong == favoriteRecord.resourceId) {
                localEffects.add(effectInfo)
            } else {
                // 美化对象不存在了，删除本地缓存
                LocalStyleStore.removeStyleItem(favoriteRecord.resourceId)
                EventBus.getInstance()
                    .post(
                        EffectUpdateEvent(
                            favoriteRecord.resourceId.toString(),
                            favoriteRecord.itemType,
                            2
                        )
                    )
            }
        }
    }

    /**
     * Registers the listener first and then sends an immediate snapshot. The snapshot is accepted
     * (errorCode 0) only when more than 2 effects result; with 2 or fewer, such as just two extra
     * effects, it reports 1024.
     */
    override fun loadData(aSubject: DataSubject<EffectInfo2>, anFirstEffectCount: Int) {
        // Stores the listener in the inherited effectListener field before registering it with the
        // provider.
        effectListener = object : EffectListenerAdapter() {
            override fun onEffectUpdate(aEffectInfo: EffectInfo2) {
                val pageResult = PageResult<EffectInfo2>()
                pageResult.dataList = ArrayList()
                // Category 3 effects get their numeric id from LocalStyleStore before being sent.
                if (aEffectInfo.category == 3) {
                    aEffectInfo.setNumericIdValue(LocalStyleStore.queryNumericId(aEffectInfo.effectId.toLong()))
                }
                pageResult.dataList.add(aEffectInfo)
                pageResult.firstEffectCount = anFirstEffectCount
                pageResult.errorCode = 0
                // ITEM results carry only the single updated effect and always report errorCode 0.
                pageResult.loadType = LoadType.ITEM
                aSubject.onResult(pageResult)
                Logger.d(
                    "StyleProviderImpl",
                    "onEffectUpdate size = ${styleProvider.getLabelInfos().size}"
                )
            }

            // Rebuilds the full flat list and all index maps from the provider's current labels
            // and sends it as a LIST result.
            override fun onEffectListUpdate(count: Int) {
                Logger.d(
                    "StyleProviderImpl",
                    "onEffectListUpdate size = ${styleProvider.getLabelInfos().size}"
                )
                val pageResult = PageResult<EffectInfo2>()
                pageResult.dataList = buildDisplayEffects(styleProvider.getLabelInfos())
                pageResult.firstEffectCount = anFirstEffectCount
                pageResult.loadType = LoadType.LIST
                // The favorites list is reloaded before the new list is sent.
                refreshLocalEffects()
                aSubject.onResult(pageResult)
            }

            // A failure is reported as 1024 only when the rebuilt list has 2 or fewer items.
            // Otherwise nothing is sent, though the index maps are still rebuilt.
            override fun onRequestFailure() {
                if (buildDisplayEffects(styleProvider.getLabelInfos()).size <= 2) {
                    val pageResult = PageResult<EffectInfo2>()
                    pageResult.errorCode = 1024
                    aSubject.onResult(pageResult)
                }
            }
        }
        styleProvider.addListener(effectListener)
        // The first snapshot uses the same anFirstEffectCount as every later callback from this
        // listener.
        val pageResult = PageResult<EffectInfo2>()
        pageResult.firstEffectCount = anFirstEffectCount
        pageResult.dataList = buildDisplayEffects(styleProvider.getLabelInfos())
        if (pageResult.dataList != null && pageResult.dataList.size > 2) {
            pageResult.errorCode = 0
        } else {
            pageResult.errorCode = 1024
        }
        aSubject.onResult(pageResult)
    }

    /**
     * 加载所有美化数据，每次都返回新的列表
     * @param anFirstEffectCount 首个美化指数
     * @return PageResult
     */
    override fun loadEffects(anFirstEffectCount: Int): PageResult<EffectInfo2> {
        // Synchronous counterpart of the snapshot in loadData, with the same rule of more than 2
        // items for errorCode 0.
        val pageResult = PageResult<EffectInfo2>()
        try {
            pageResult.firstEffectCount = anFirstEffectCount
            pageResult.dataList =
                buildDisplayEffects(styleProvider.getLabelInfos())
            if (pageResult.dataList != null && pageResult.dataList.size > 2) {
                pageResult.errorCode = 0
            } else {
                pageResult.errorCode = 1024
            }
        } catch (e: ConcurrentModificationException) {
            // If building throws ConcurrentModificationException, the result is returned with only
            // the fields assigned before the throw.
            e.printStackTrace()
        }

        return pageResult
    }

    /**
     * The provider looks effects up by string id, so the Long is converted.
     */
    override fun getEffectById(anEffectId: Long): EffectInfo2? {
        return styleProvider.getEffectById(anEffectId.toString())
    }

    /**
     * 全部分类条目（包括“收藏”等标签）
     * @return 分类列表
     */
    override fun getCategories(): List<EffectCategory> {
        // Returns the live list. A later build assigns a new list, so a caller holding this one
        // keeps the old tabs.
        return categoryList
    }

    /**
     * 查询顶部非常标签栏条目数
     * @return
     */
    fun getHeaderTabCount(): Int {
        // Between 0 and 2: one for the -3000 tab in creator mode and one for favorites.
        return headerTabCount
    }

    /**
     * 查询顶部非常标签栏条目数，同getHeaderTabCount
     */
    fun getFixedTabCount(): Int {
        // Same value as getHeaderTabCount.
        return headerTabCount
    }

    /**
     * 获取起始索引分类映射（分类和第一支美化的index）
     * @return 分类起始索引映射
     */
    fun getStartIndexMap(): LongSparseArray<Int> {
        // Live map that the next full build clears and refills.
        return categoryStartIndex
    }

    /**
     * 获取各分类的美化数量
     * @return 分类下的美化数量映射
     */
    fun getEffectCountMap(): LongSparseArray<Int> {
        // Live map; counts include null entries of totalEffects.
        return categoryEffectCount
    }


    /**
     * 查询分类下的第一支美化
     * @param categoryId 分类id
     * @return 美化，没有则返回null
     */
    fun findEffectByCategory(categoryId: Long): EffectInfo2? {
        // Uses the first stored id of the category and then searches effectList for it. It returns
        // null if the category is unknown or empty, or if that id is not in effectList.
        for (i in 0 until effectIdsByCategory.size()) {
            val key = effectIdsByCategory.keyAt(i)
            val value = effectIdsByCategory.valueAt(i)
            if (categoryId == key && !value.isEmpty()) {
                val effectId = value[0]
                for (effectInfo in effectList) {
                    if (effectInfo.effectIdAsLong == effectId) {
                        return effectInfo
                    }
                }
            }
        }
        return null
    }

    /**
     * 获取分类在列表中的索引
     */
    fun indexOfCategory(categoryId: Long): Int {
        // The index counts header tabs, so it matches tab positions directly; -1 when absent.
        for ((index, item) in categoryList.withIndex()) {
            if (item.categoryIdLong == categoryId) {
                return index
            }
        }
        return -1
    }

    /**
     * 获取美化id对应分类
     * @param resourceId 美化id
     * @param itemLabelId 美化的itemLabelId
     * @param effectClassificationEnable 标签分类能力是否打开
     * @return 分类id
     */
    fun findCategoryIdForEffect(resourceId: Long, itemLabelId: Long, effectClassificationEnable: Boolean): Long {
        // First checks whether the label's own id list holds the effect, and if so returns the
        // label.
        val foundDomain = effectIdsByCategory.get(itemLabelId)

        if (foundDomain != null) {
            if (foundDomain.contains(resourceId)) {
                return itemLabelId
            }
        }

        // Scans from the first tab up to and including the label's tab, and the first tab
        // containing the effect wins. Example: tabs [A, B, C], label C, effect in A and B only,
        // gives A.
        if (effectClassificationEnable) {
            // 先在labelId对应的tab及其之前的tab中查找
            for (effectCategory in categoryList) {
                effectCategory.totalEffects.forEach {
                    if (it.effectIdAsLong == resourceId) {
                        return effectCategory.categoryIdLong
                    }
                }
                if (itemLabelId == effectCategory.categoryIdLong) {
                    break
                }
            }
        } else {
            // 顺次遍历（优先在标签其后的列表找）
            var findCategory = false
            // Searches only the tabs after the label's tab. Example: label A, effect in B and C,
            // gives B.
            categoryList.forEach {
                if (itemLabelId == it.categoryIdLong) {
                    findCategory = true
                    // Inside forEach this skips to the next tab, so the label's own tab is not
                    // searched here.
                    return@forEach
                }

                if (findCategory) {
                    it.totalEffects.forEach { effectInfo ->
                        if (effectInfo.effectIdAsLong == resourceId) {
                            return it.categoryIdLong
                        }
                    }
                }
            }
        }

        // Falls back to a full scan in tab order. If no tab holds the effect, itemLabelId is
        // returned even though it does not contain it.
        categoryList.forEach { effectCategory ->
            effectCategory.totalEffects.forEach {
                if (it.effectIdAsLong == resourceId) {
                    return effectCategory.categoryIdLong
                }
            }
        }

        return itemLabelId
    }

    /**
     * 获取美化id对应的项的位置
     * @param categoryId 对应的tab位置
     * @param effectId 美化id
     * @return 在所有数据中的位置
     */
    fun getItemPosition(categoryId: Long, effectId: Long): Int {
        // Adds the totalEffects sizes of the tabs before the matching one, plus the index inside
        // it. Example: sizes [3, 5] with the target at index 2 of the second tab gives 5. When not
        // found, the sum of all sizes is returned. Sizes include null entries and the -88891 tab,
        // which effectList leaves out.
        var allPosition = 0
        categoryList.forEach {
            if (categoryId.toString() == it.categoryId) {
                it.totalEffects.forEachIndexed { index, effectInfo ->
                    if (effectInfo.effectId == effectId.toString()) {
                        return allPosition + index
                    }
                }
            }
            allPosition += it.totalEffects.size
        }
        return allPosition
    }

    /**
     * 查询美化所在分类的索引
     * @param anEffectId 美化id
     * @return 美化所在分类的索引
     */
    fun indexOfEffect(anEffectId: Long): Int {
        // Matches getNumericId rather than effectIdAsLong. The result is -1 unless the effect's
        // flat position is exactly some category's start index.
        var i = 0
        for (effectInfo in effectList) {
            // i only turns negative after Int overflow.
            if (i < 0) {
                throw ArithmeticException("Index overflow has happened.")
            }
            if (effectInfo.getNumericId() == anEffectId) {
                return getCategoryIndexOfItem(i)
            }
            i++
        }
        return -1
    }

    /**
     * 获取包含指定美化的所有标签id
     * @param effectId 美化id
     * @return 标签id列表
     */
    fun getCategoryIdsOfEffect(effectId: Long): List<Long> {
        // Keys come in ascending order, and a key is added once per matching occurrence, so a
        // duplicate id in one list adds that key twice.
        val categoryIds = mutableListOf<Long>()
        for (i in 0 until effectIdsByCategory.size()) {
            val key = effectIdsByCategory.keyAt(i)
            for (id in effectIdsByCategory.valueAt(i)) {
                if (effectId == id) {
                    categoryIds.add(key)
                }
            }
        }
        return categoryIds
    }

    /**
     * 收藏美化，与UI无太多关系，仅做事务处理
     * @param aEffectInfo 收藏美化
     */
    fun saveEffect(aEffectInfo: EffectInfo2) {
        // Effects without a download URL are ignored: nothing is stored or posted. The event uses
        // the URL, type 1002 for category 3 or 1001 otherwise, and action 1.
        if (aEffectInfo.downloadUrl.isEmpty()) {//不合法的Effect
            return
        }

        LocalStyleStore.addStyleItem(aEffectInfo)
        EventBus.getInstance()
            .post(
                EffectUpdateEvent(
                    aEffectInfo.downloadUrl,
                    if (aEffectInfo.category == 3) 1002 else 1001,
                    1
                )
            )

        refreshLocalEffects()
    }

    /**
     * 移除美化
     * @param aEffectInfo 美化
     */
    fun removeEffect(aEffectInfo: EffectInfo2) {
        // Removes by numeric id with no URL check and posts action 2, then reloads favorites.
        LocalStyleStore.removeStyleItem(aEffectInfo.effectIdAsLong)
        EventBus.getInstance()
            .post(
                EffectUpdateEvent(
                    aEffectInfo.downloadUrl,
                    if (aEffectInfo.category == 3) 1002 else 1001,
                    2
                )
            )

        refreshLocalEffects()
    }

    /**
     * 查询美化在所属分类中的位置（从1开始）并上报
     * @param effectId 美化id
     * @param looksCategoryId 分类id，为空时先在10070分类中查找
     */
    fun reportEffectPosition(effectId: Long, looksCategoryId: String) {
        // Positions are 1-based. With an empty looksCategoryId, category "10070" is searched
        // first; if the effect is not there, the effect's own categoryId is searched instead. A
        // non-empty looksCategoryId is used only for its emptiness. When several categories share
        // an id, the last one wins because the loops do not break.
        val styleRequest: StyleDataProvider = LemonDataProvider.getInstance().getStyleConfig()
        val allCategories = styleRequest.getLabelInfos()
        val effectInfo = getEffectById(effectId)
        var effects: List<EffectInfo2> = ArrayList()
        // Returns before any reporting when the provider has no labels.
        if (allCategories.isNullOrEmpty()) {
            return
        }
        var position = 1
        var found = false
        if (looksCategoryId.isEmpty()) {
            for (category in allCategories) {
                if (category.categoryId == "10070") {
                    effects = category.totalEffects
                }
            }
            for (item in effects) {
                Logger.d("StyleFadeModel", "it = $item")
                Logger.d("StyleFadeModel", "id = $effectId")
                Logger.d("StyleFadeModel", "it == id:" + (item.effectId == effectId.toString()))
                if (item.effectId == effectId.toString()) {
                    found = true
                    break
                }
                position++
            }
            // The failed scan moved position past the list, so it is reset before the second
            // search.
            if (!found) {
                position = 1
            }
        }
        // Without an EffectInfo2 from getEffectById, the second search is skipped, and nothing is
        // reported unless "10070" held the effect.
        if (effectInfo != null && (!found || looksCategoryId.isNotEmpty())) {
            for (category in allCategories) {
                if (category.categoryId == effectInfo.categoryId) {
                    effects = category.totalEffects
                }
            }
            for (item in effects) {
                Logger.d("StyleFadeModel", "it = $item")
                Logger.d("StyleFadeModel", "id = $effectId")
                Logger.d("StyleFadeModel", "it == id:" + (item.effectId == effectId.toString()))
                if (item.effectId == effectId.toString()) {
                    found = true
                    break
                }
                position++
            }
        }
        // Both trackers get the same position. Example: the third effect in its category reports 3
        // to both.
        if (found) {
            EffectIndexTracker.setOriginalMusicType(position)
            EffectIndexTracker.setTransferMusicType(position)
        }
    }

    /**
     * 获取以指定美化位置为起始的分类在列表中的索引
     * @param itemIndex 美化位置
     * @return 分类索引，没有则返回-1
     */
    fun getCategoryIndexOfItem(itemIndex: Int): Int {
        // Looks for a category whose start index equals itemIndex; since keys ascend, the last
        // such key wins when empty categories share that start. Example: favorites has 2 effects
        // starting at 0 and A starts at 2, so itemIndex 2 gives A's tab index. Positions that are
        // not a start give -1.
        if (itemIndex >= 0 && effectList.size > itemIndex) {
            var labelId = -1L
            for (i in 0 until categoryStartIndex.size()) {
                val key = categoryStartIndex.keyAt(i)
                if (categoryStartIndex.valueAt(i) == itemIndex) {
                    labelId = key
                }
            }
            var categoryIndex = 0
            for (category in categoryList) {
                if (labelId == category.categoryIdLong) {
                    return categoryIndex
                }
                categoryIndex++
            }
        }
        return -1
    }

    /**
     * 获取tab对应的首个美化索引
     * @param category tab位置
     * @return 首个美化索引
     */
    fun getTabStartIndex(category: Int): Int {
        // Tab 0 always maps to item 0; tab n maps to the start of categoryList[n].
        if (category == 0) {
            return 0
        }
        // Tab indices here include header tabs, because they index categoryList directly.
        if (category >= 1 && categoryList.size > category) {
            val labelId = categoryList[category].categoryIdLong
            // Returns -1 when that label has no start index, such as the -88891 tab, which is
            // skipped in buildDisplayEffects.
            return categoryStartIndex.get(labelId) ?: -1
        }
        return -1
    }

    /**
     * 获取指定位置的美化所属的所有标签id
     * @param anEffectIndex 指定位置
     * @return 对应位置的所有标签id
     */
    fun getCategoryIdsOfItem(anEffectIndex: Int): List<Long> {
        // An out-of-range index gives an empty list.
        val categoryIds = mutableListOf<Long>()
        if (anEffectIndex < 0 || effectList.size <= anEffectIndex) {
            return categoryIds
        }
        val targetEffectId = effectList[anEffectIndex].effectIdAsLong
        for (i in 0 until effectIdsByCategory.size()) {
            val key = effectIdsByCategory.keyAt(i)
            val value = effectIdsByCategory.valueAt(i)
            var id: Long? = null
            // return@forEach only skips to the next element, so the whole id list is still
            // scanned.
            value.forEach {
                if (it == targetEffectId) {
                    id = it
                    return@forEach
                }
            }
            // Only positive ids count, so an effect whose id is 0 or negative belongs to no
            // category here.
            if (id != null && id!! > 0) {
                categoryIds.add(key)
            }
        }
        return categoryIds
    }

    /**
     * 获取tab位置对应的标签id
     * @param tabPosition tab位置
     * @return 标签id，位置不合法时返回-1
     */
    fun getCategoryIdByTabPosition(tabPosition: Int): Long {
        // Out-of-range positions are logged and give -1.
        if (tabPosition < categoryList.size && tabPosition >= 0) {
            return categoryList[tabPosition].categoryIdLong
        }
        Logger.e("StyleFadeModel", "tab position illegal $tabPosition")
        return -1L
    }

    /**
     * 获取美化位置所在的标签id
     * @param itemIndex 美化位置
     * @return 标签id，没有则返回-1
     */
    fun findLabelIdByItemIndex(itemIndex: Int): Long {
        // Walks the cumulative totalEffects sizes until they pass itemIndex. Example: sizes [2, 0,
        // 3] and itemIndex 2 give the third tab. Sizes include nulls and the -88891 tab, unlike
        // effectList.
        if (itemIndex < effectList.size && itemIndex >= 0) {
            var count = 0
            for (i in 0 until categoryList.size) {
                count += categoryList[i].totalEffects.size
                if (count > itemIndex) {
                    val labelId = categoryList[i].categoryIdLong
                    Logger.d("StyleFadeModel", "findLabelIdByItemIndex = $labelId")
                    return labelId
                }
            }
        } else {
            Logger.e("StyleFadeModel", "tab position illegal $itemIndex")
        }
        return -1L
    }

    /**
     * 把分类列表转成展示用的美化列表，同时刷新各索引映射
     * @return 美化列表
     */
    fun buildDisplayEffects(serverData: List<EffectCategory>?): MutableList<EffectInfo2> {
        // With null, empty or placeholder-only data, the extra effects are returned and all maps,
        // categoryList, effectList and headerTabCount stay as they were.
        val effectUpdate: MutableList<EffectInfo2> = ArrayList()
        val recommendEffectList: List<EffectInfo2> = styleProvider.getExtraEffects()
        if (serverData.isNullOrEmpty() || isOnlyPlaceholder(serverData)) {
            // 仅有一个占位标签时使用推荐列表
            recommendEffectList.forEach {
                effectUpdate.add(it)
            }
            return effectUpdate
        }
        // Every map, the shared remarkNames included, is emptied before rebuilding, so stale
        // categories disappear.
        categoryStartIndex.clear()
        categoryEffectCount.clear()
        remarkNames.clear()
        effectIdsByCategory.clear()
        val list: MutableList<EffectCategory> = mutableListOf()
        headerTabCount = 0

        val creatorEntranceEntity = SettingsFacade.getInstance().getEntity(CreatorEntranceEntity::class.java)
        Logger.d("StyleFadeModel", "transList: check settings CreatorEntranceEntity, entity value: ${creatorEntranceEntity?.creator_entrance_config}")

        // When StyleFragment.isBeautyCreatorMode() is true, a -3000 tab with no effects is placed
        // first and counted as a header tab.
        if (StyleFragment.isBeautyCreatorMode()) {
            // hard code clear effect
            list.add(
                EffectCategory(
                    id = (-3000L).toString(),
                    reportName = "clear",
                    displayName = "clear",
                    effectList = mutableListOf()
                )
            )
            headerTabCount++
        }

        // The favorites tab is rebuilt with freshly refreshed local effects each time.
        if (favoriteTabEnabled) {
            favoriteCategory = EffectCategory(
                (-88889L).toString(),
                displayName = FuCore.getCore().context.getString(R.string.str_style_favorite_tab),
                reportName = FuCore.getCore().context.getString(R.string.str_style_favorite_tab),
                effectList = getLocalEffects()
            )
            list.add(favoriteCategory!!)
            headerTabCount++
        }

        // creator filter creatorCategory
        list.addAll(serverData)
        var creatorCategory = list.find { it.categoryId == (-88891L).toString() }
        // The -88891 tab stays only for a logged-in user and only when it has effects;
        // list.remove(null) does nothing when the tab is absent.
        if (PassportManager.isLogin(FuCore.getAppContext())) {
            if (creatorCategory?.totalEffects?.size == 0) {
                list.remove(creatorCategory)
            }
        } else {
            list.remove(creatorCategory)
        }

        // Assigned before flattening. A kept -88891 tab is a visible tab with no start index,
        // which is why getTabStartIndex can return -1.
        categoryList = list

        // Always 0 here, because effectUpdate is still empty. Example: creator mode, 2 favorites
        // and server tab A with 3 effects give starts 0, 0 and 2, with 5 effects in total.
        var startIndex = effectUpdate.size
        categoryList.forEach { lemonCategory ->
            if (lemonCategory.categoryId == (-88891L).toString()) {
                return@forEach
            }

            val debugPageTime = CommonDiffHelper.isLogEnabled(FuCore.getCore().context)

            val categoryId = lemonCategory.categoryIdLong
            if (debugPageTime) {
                Logger.v( "StyleFadeModel"," start -------------" +
                    categoryId + " , " + lemonCategory.displayName + ", " + lemonCategory.totalEffects.size + "----------------"
                )
            }
            // The -88891 tab was skipped above, so its remark is not stored, matching init.
            remarkNames.put(lemonCategory.categoryIdLong, lemonCategory.remarkName)
            categoryStartIndex.put(lemonCategory.categoryIdLong, startIndex)
            categoryEffectCount.put(lemonCategory.categoryIdLong, lemonCategory.totalEffects.size)
            val ids = mutableListOf<Long>()
            lemonCategory.totalEffects.forEach {
                // Null entries are logged and left out of both the flat list and the id list.
                if (it != null) {
                    effectUpdate.add(it)
                    ids.add(it.effectIdAsLong)
                    if (debugPageTime) {
                        Logger.i( "StyleFadeModel",it.effectIdAsLong.toString() + " , " + it.displayName)
                    }
                } else {
                    Logger.e( "StyleFadeModel","effect is null!")
                }
            }
            // The start advances by the number of non-null entries added to effectUpdate, so
            // every later start index matches the real position.
            startIndex += ids.size

            // Kept only so that category membership lookups can run without walking totalEffects.
            effectIdsByCategory.put(lemonCategory.categoryIdLong, ids)
        }

        // effectList and the returned list are the same object, so a caller that changes the
        // result also changes what the index queries read.
        effectList = effectUpdate

        return effectUpdate
    }

    /**
     * 是否只有一个creator分类
     */
    private fun isOnlyPlaceholder(categoryList: List<EffectCategory>?): Boolean {
        // True only for a single -88891 category; null gives false.
        return categoryList?.let {
            categoryList.size == 1 && categoryList[0].categoryIdLong == -88891L
        } ?: false
    }

    /**
     * Delegates to the style provider, like isLastSelectedFlag below.
     */
    fun getLastSelectedId(): Long {
        return styleProvider.getCategoryIdForScene()
    }

    fun isLastSelectedFlag(): Boolean {
        return styleProvider.isExtraEnabled()
    }
}
