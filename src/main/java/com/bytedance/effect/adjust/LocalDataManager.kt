/*
 * Reads effect panels, categories and effects through an EffectDbManager and queues writes to it
 * on a background thread. Query methods call the DAO on the caller's thread and return at once.
 * queryPanels and queryPanelData then pass the categories and an id-to-effect map through
 * groupIntoPanels, which fills each category's effects and groups categories by panel name. Write
 * methods post their DAO call to a Handler on "db-thread", so writes run one at a time in posting
 * order, after the caller has returned. A read made just after a write can therefore run before
 * that write is applied.
 */
package com.bytedance.effect.adjust

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.effect.data.EffectPanel
import com.bytedance.effect.data.PanelCache
import com.bytedance.frameworks.apm.trace.MethodCollector

class LocalDataManager {
    /**
     * One instance serves both the reads on caller threads and the queued writes on dbThread.
     */
    private val dao = EffectDbManager()

    /**
     * Started only in init; a second init call would throw, since a Thread can be started once.
     */
    private val dbThread = HandlerThread("db-thread")
    /**
     * Assigned in init, so any write method called before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dbHandler: Handler

    /**
     * Mutates its arguments and returns nothing: appends matching effects to each category's
     * totalEffects in tag order, then adds the category to the panel named by category.panel. Tags
     * with no entry in effectMap are dropped.
     */
    private fun groupIntoPanels(
        panelMap: MutableMap<String, EffectPanel>,
        categotyList: List<EffectCategory>,
        effectMap: Map<String, EffectInfo2>
    ) {
        MethodCollector.i(80341)
        categotyList.forEach { category ->
            category.tags.forEach { effectId ->
                if (effectMap.containsKey(effectId)) {
                    // An effect that already has a category is cloned before being bound to this one
                    val effect =
                        if (TextUtils.isEmpty(effectMap[effectId]!!.categoryId)) {
                            // An effect whose categoryId is empty is bound in place, which sets
                            // its categoryId in effectMap. If tag "x" appears in categories A then
                            // B, A gets the map's own object and B gets a clone, so each holds its
                            // own instance.
                            effectMap[effectId]!!
                        } else {
                            effectMap[effectId]!!.clone() as EffectInfo2
                        }
                    // These assignments overwrite whatever category fields a clone carried over
                    // from an earlier category.
                    effect.categoryName = category.displayName
                    effect.categoryId = category.categoryId
                    effect.prefix = category.prefix

                    // blendList holds the comma-separated ids of the child effects
                    if (effect.blendList.isNotEmpty()) {
                        // For example, "a,b" gives children a then b. Ids with no entry in
                        // effectMap are skipped.
                        effect.blendList.split(",").forEach { subEffectId ->
                            val cachedSubEffect = effectMap[subEffectId] ?: return@forEach
                            // Same rule as the parent: a child first used in place is cloned when
                            // it appears again.
                            val subEffect =
                                if (TextUtils.isEmpty(cachedSubEffect.categoryId)) {
                                    cachedSubEffect
                                } else {
                                    cachedSubEffect.clone() as EffectInfo2
                                }
                            subEffect.categoryName = category.displayName
                            subEffect.categoryId = category.categoryId
                            subEffect.prefix = category.prefix

                            effect.children.add(subEffect)
                        }
                    }
                    (category.totalEffects as MutableList<EffectInfo2>).add(effect)
                }
            }

            // Categories sharing a panel keep their input order; for example, c1(P), c2(Q), c3(P)
            // gives P:[c1, c3] and Q:[c2].
            if (panelMap.containsKey(category.panel)) {
                panelMap[category.panel]!!.categoryList.add(category)
            } else {
                panelMap[category.panel] =
                    EffectPanel().apply {
                        panelName = category.panel
                        categoryList.add(category)
                    }
            }
        }
        MethodCollector.o(80341)
    }

    /**
     * Panels that have no categories are absent from the returned map.
     */
    fun queryPanels(panelList: List<String>): Map<String, EffectPanel> {
        MethodCollector.i(80340)
        val panelMap = mutableMapOf<String, EffectPanel>()
        val categoryList = dao.queryCategoriesByPanels(panelList)
        // Duplicate names collapse for the effect query, while the category query receives the
        // list as given.
        val panelSet = mutableSetOf<String>()
        for (panelName in panelList) {
            panelSet.add(panelName)
        }
        val effectMap = dao.queryEffectMapByPanels(panelSet)

        groupIntoPanels(panelMap, categoryList, effectMap)
        MethodCollector.o(80340)
        return panelMap
    }

    /**
     * Categories and effects are both filtered by the same type set, and the result goes into a
     * new PanelCache's panels map.
     */
    fun queryPanelData(typeList: Set<String>): PanelCache {
        MethodCollector.i(80334)
        val categoryList = dao.queryCategoriesByTypes(typeList)
        val effectMap = dao.queryEffectMapByDetailTypes(typeList)
        val panelCache = PanelCache()
        groupIntoPanels(panelCache.panels, categoryList, effectMap)
        MethodCollector.o(80334)
        return panelCache
    }

    fun queryEffects(
        sql: String?,
        args: Array<String>?,
    ): List<EffectInfo2> {
        MethodCollector.i(80336)
        val effectList = dao.queryEffects(sql, args)

        MethodCollector.o(80336)
        return effectList
    }

    fun queryEffectsByPath(
        filePathList: List<String>,
        panelList: List<String>,
    ): List<EffectInfo2> {
        MethodCollector.i(80339)
        val effectList = dao.queryEffectsByFilePathsAndPanels(filePathList, panelList)
        MethodCollector.o(80339)
        return effectList
    }

    fun queryEffectsByMd5(md5List: List<String>): HashMap<String, EffectInfo2> {
        MethodCollector.i(80338)
        val effectList = dao.queryEffectMapByMd5s(md5List)
        MethodCollector.o(80338)
        return effectList
    }

    fun queryCategory(categoryId: String): EffectCategory? {
        MethodCollector.i(80337)
        val category = dao.fetchCategory(categoryId)
        MethodCollector.o(80337)
        return category
    }

    /**
     * The thread must be started before its looper is read; an unstarted HandlerThread has no
     * looper to build the Handler on.
     */
    fun init(context: Context) {
        MethodCollector.i(80333)
        dao.init(context)
        dbThread.start()
        dbHandler = Handler(dbThread.looper)
        MethodCollector.o(80333)
    }

    /**
     * Wraps the single effect in a one-element list and takes the same queued path as addEffects.
     */
    fun addEffect(
        info: EffectInfo2,
        updateChildren: Boolean,
    ) {
        MethodCollector.i(80342)
        addEffects(listOf(info), updateChildren)
        MethodCollector.o(80342)
    }

    fun addEffects(
        list: List<EffectInfo2>,
        updateChildren: Boolean,
    ) {
        MethodCollector.i(80343)
        // Snapshots the list so that later changes to the caller's list do not reach the queued
        // write. The EffectInfo2 objects themselves are still shared. The other write methods
        // capture the caller's list as given.
        val bizEffects = ArrayList<EffectInfo2>()
        bizEffects.addAll(list)
        dbHandler.post {
            MethodCollector.i(80332)
            dao.updateEffects(bizEffects, updateChildren)
            MethodCollector.o(80332)
        }
        MethodCollector.o(80343)
    }

    fun updateEffect(info: EffectInfo2) {
        MethodCollector.i(80344)
        dbHandler.post {
            MethodCollector.i(80328)
            dao.insertEffect(info)
            MethodCollector.o(80328)
        }
        MethodCollector.o(80344)
    }

    fun addCategories(categoryAddList: List<EffectCategory>) {
        MethodCollector.i(80345)
        dbHandler.post {
            MethodCollector.i(80327)
            dao.insertCategories(categoryAddList)
            MethodCollector.o(80327)
        }
        MethodCollector.o(80345)
    }

    /**
     * updateChildren defaults to true, and the flag is passed through to dao.upsertCategories.
     */
    fun updateCategories(
        categoryUpdateList: List<EffectCategory>,
        updateChildren: Boolean = true,
    ) {
        MethodCollector.i(80346)
        dbHandler.post {
            MethodCollector.i(80331)
            dao.upsertCategories(categoryUpdateList, updateChildren)
            MethodCollector.o(80331)
        }
        MethodCollector.o(80346)
    }

    fun deleteCategories(categoryDeleteList: List<EffectCategory>) {
        MethodCollector.i(80348)
        dbHandler.post {
            MethodCollector.i(80325)
            dao.deleteCategories(categoryDeleteList)
            MethodCollector.o(80325)
        }
        MethodCollector.o(80348)
    }

    fun insertEffects(effectInsertList: List<EffectInfo2>) {
        MethodCollector.i(80349)
        dbHandler.post {
            MethodCollector.i(80326)
            dao.insertEffects(effectInsertList)
            MethodCollector.o(80326)
        }
        MethodCollector.o(80349)
    }

    fun deleteEffects(effectDeleteList: List<EffectInfo2>) {
        MethodCollector.i(80350)
        dbHandler.post {
            MethodCollector.i(80324)
            dao.deleteEffects(effectDeleteList)
            MethodCollector.o(80324)
        }
        MethodCollector.o(80350)
    }

    /**
     * Only queues dao.resetCategoryDownloadStatus for these panels; it does not re-read or return
     * any data.
     */
    fun refreshPanels(panelList: List<String>) {
        MethodCollector.i(80352)
        dbHandler.post {
            MethodCollector.i(80329)
            dao.resetCategoryDownloadStatus(panelList)
            MethodCollector.o(80329)
        }
        MethodCollector.o(80352)
    }

    /**
     * Despite the name, this queues dao.resetDownloadStatus for the ids rather than a delete call.
     */
    fun deleteEffectsById(effectIdList: List<String>) {
        MethodCollector.i(80351)
        dbHandler.post {
            MethodCollector.i(80330)
            dao.resetDownloadStatus(effectIdList)
            MethodCollector.o(80330)
        }
        MethodCollector.o(80351)
    }

    /**
     * Runs synchronously on the caller's thread, like the other queries, so it is not ordered with
     * writes still queued on dbThread.
     */
    fun queryEffectsById(idList: List<String>): List<EffectInfo2> {
        MethodCollector.i(80335)
        val effects = dao.queryEffectsByIds(idList)
        MethodCollector.o(80335)
        return effects
    }

}
