/*
 * Reconciles a local effect panel with a freshly fetched remote one. compareAndUpdate matches
 * categories and effects by map key and sorts them into insert, update and delete lists. It
 * persists those lists through LocalDataManager, then patches the local panel's category list and
 * per-category effect lists. Matched effects that changed get six fields copied onto the local
 * object, and items in the special category id are never deleted.
 */
package com.bytedance.effect.panel

import android.util.Log
import com.bytedance.effect.adjust.LocalDataManager
import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.effect.data.EffectPanel
import com.draletro.beauty.filehook.LogTextFormatter
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse

object PanelUpdater {
    // 将 src 中与 dst 不同的字段复制到 dst
    private fun copyEffectFields(src: EffectInfo2, dst: EffectInfo2) {
        // Only these six fields are copied; position and every other field of dst keep their
        // values.
        if (src.zipPath != dst.zipPath) dst.zipPath = src.zipPath
        if (src.iconUrl != dst.iconUrl) dst.iconUrl = src.iconUrl
        if (src.previewUrl != dst.previewUrl) dst.previewUrl = src.previewUrl
        if (src.thumbnailUrl != dst.thumbnailUrl) dst.thumbnailUrl = src.thumbnailUrl
        if (src.coverUrl != dst.coverUrl) dst.coverUrl = src.coverUrl
        if (src.downloadProgress != dst.downloadProgress) dst.downloadProgress = src.downloadProgress
    }

    @JvmStatic
    fun logInfo(tag: String, msg: String): Int {
        return Log.i(tag, LogTextFormatter.format(msg))
    }

    /**
     * Synchronized on the PanelUpdater object, so only one reconciliation runs at a time; it
     * mutates resultPanel and the remote objects it queues.
     */
    @Synchronized
    fun compareAndUpdate(
        resultPanel: EffectPanel,
        remotePanel: EffectPanel,
        localDataManager: LocalDataManager
    ): Boolean {
        val needDeleteEffectList = ArrayList<EffectInfo2>()
        val needUpdateEffectList = ArrayList<EffectInfo2>()
        val needInsertEffectList = ArrayList<EffectInfo2>()
        val needDeleteCategoryList = ArrayList<EffectCategory>()
        val needUpdateCategoryList = ArrayList<EffectCategory>()
        val needInsertCategoryList = ArrayList<EffectCategory>()
        val newCategoryMap = remotePanel.categoryMap
        val newTotalEffectMap = remotePanel.effectMap;
        val newPanelCategoryList = remotePanel.categoryList


        val appCategoryMap: MutableMap<String, EffectCategory> = resultPanel.categoryMap
        val appTotalEffectMap = resultPanel.effectMap

        val appName = resultPanel.panelName
        val newName = remotePanel.panelName
        logInfo("ep_compareAndUpdate",
            "panel: $appName   resultCategoryMap.size: ${appCategoryMap.size}   resultEffectMap.size: ${appTotalEffectMap.size}")
        logInfo("ep_compareAndUpdate",
            "panel: $newName   remoteCategoryMap.size: ${newCategoryMap.size}   remoteEffectMap.size: ${newTotalEffectMap.size}")

        // initial delete list
        needDeleteCategoryList.addAll(appCategoryMap.values)
        needDeleteEffectList.addAll(appTotalEffectMap.values)

        // Matched categories leave the delete list and are updated only if differsFrom is true,
        // while unmatched remote ones are inserted. Both lists queue the remote object, and
        // whatever stays on the delete list has no remote match.
        newCategoryMap.entries.forEach {
            val categoryId = it.key
            val newCategoryInfo = it.value
            val appCategoryInfo = appCategoryMap[categoryId]

            if (appCategoryInfo != null) {
                needDeleteCategoryList.remove(appCategoryInfo)
                // A category goes to the update list only when differsFrom returns true for it.
                if (newCategoryInfo.differsFrom(appCategoryInfo)) {
                    needUpdateCategoryList.add(newCategoryInfo)
                }
            }

            if (appCategoryInfo == null) {
                needInsertCategoryList.add(newCategoryInfo)
            }
        }

        newTotalEffectMap.entries.forEach {
            val newTotalEffect = it.value
            val newTotalEffectId = it.key
            val appTotalEffect = appTotalEffectMap[newTotalEffectId]

            if (appTotalEffect != null) {
                needDeleteEffectList.remove(appTotalEffect)
                // Example: diff 1 with differing positions and a local position of -1 sets
                // specialCase, so the effect is neither queued nor copied. With diff 2 and the
                // same positions, it is queued after updateAnchor(-1) is called on the remote
                // copy.
                val diff = newTotalEffect.countChanges(appTotalEffect, false)
                var specialCase = false
                if (diff == 1) {
                    if (newTotalEffect.position != appTotalEffect.position) {
                        if (appTotalEffect.position == -1) {
                            specialCase = true
                        }
                    }
                }

                if (diff != 0 && !specialCase) {
                    if (appTotalEffect.position == -1) {
                        newTotalEffect.updateAnchor(-1)
                    }
                    needUpdateEffectList.add(newTotalEffect)
                    // 让 result 和 remote 的各个字段值相等
                    copyEffectFields(newTotalEffect, appTotalEffect)
                }
            }

            if (appTotalEffect == null) {
                needInsertEffectList.add(newTotalEffect)
            }
        }

        // These sizes are logged before the special-category filter, so the logged delete counts
        // can exceed what is actually deleted.
        logInfo("ep_compareAndUpdate",
            "panel: ${remotePanel.panelName}  categoryAddList.size: ${needInsertCategoryList.size}")
        logInfo("ep_compareAndUpdate",
            "panel: ${remotePanel.panelName}  categoryUpdateList.size: ${needUpdateCategoryList.size}")
        logInfo("ep_compareAndUpdate",
            "panel: ${remotePanel.panelName}  categoryDeleteList.size: ${needDeleteCategoryList.size}")
        logInfo("ep_compareAndUpdate",
            "panel: ${remotePanel.panelName}  effectAddList.size: ${needInsertEffectList.size}")
        logInfo("ep_compareAndUpdate",
            "panel: ${remotePanel.panelName}  effectUpdateList.size: ${needUpdateEffectList.size}")
        logInfo("ep_compareAndUpdate",
            "panel: ${remotePanel.panelName}  effectDeleteList.size: ${needDeleteEffectList.size}")

        // 特殊分类下的特效和分类不删除
        needDeleteEffectList.removeAll { it.categoryId.isSpecialCategoryId() }
        needDeleteCategoryList.removeAll { it.categoryId.isSpecialCategoryId() }

        // addEffects runs twice, with true for inserted effects and false for changed ones; only
        // the delete lists hold local objects, the rest hold remote ones.
        localDataManager.deleteEffects(needDeleteEffectList)
        localDataManager.addEffects(needInsertEffectList, true)
        localDataManager.addCategories(needInsertCategoryList)
        localDataManager.updateCategories(needUpdateCategoryList)
        localDataManager.deleteCategories(needDeleteCategoryList)
        localDataManager.addEffects(needUpdateEffectList, false)

        // A new category goes to its index in the remote list when that index is inside the
        // current list; otherwise it is appended. For example, remote index 2 with 5 local
        // categories inserts at 2, while remote index 7 appends.
        needInsertCategoryList.forEach {
            val idx = newPanelCategoryList.indexOf(it)
            if (idx >= 0 && idx < resultPanel.categoryList.size) {
                resultPanel.categoryList.add(idx, it)
            } else {
                resultPanel.categoryList.add(it)
            }
        }
        // Only deleted categories whose categoryId equals detailType.toString(), such as id "5"
        // with detailType 5, leave categoryList. Before that, their effects replace those of the
        // first inserted category with the same detailType.
        needDeleteCategoryList.forEach {
            if (it.categoryId == it.detailType.toString()) {
                val targetDetailType = it.detailType
                // 对于新增分类中 detailType 相同的
                for (appliedCategory in needInsertCategoryList) {
                    if (appliedCategory.detailType == targetDetailType) {
                        // 添加对应分类下的特效
                        val effectInfoList = it.totalEffects
                        // 将旧的分类下的列表 特效全部都添加到 新分类中
                        appliedCategory.totalEffects.clear()
                        appliedCategory.totalEffects.addAll(effectInfoList)
                        break
                    }
                }
                resultPanel.categoryList.remove(it)
            }
        }

        // New effects are attached through resultPanel.categoryMap; one whose categoryId has no
        // entry there is skipped, and the contains check stops a double add.
        needInsertEffectList.forEach {
            val categoryId = it.categoryId
            val category = resultPanel.categoryMap[categoryId]
            category?.apply {
                if (!totalEffects.contains(it)) {
                    category.totalEffects.add(it)
                }
            }
        }

        // True when any list is non-empty; delete lists are counted after filtering, so a diff
        // made only of special-category deletions returns false.
        return (needInsertCategoryList.size
                + needUpdateCategoryList.size
                + needDeleteCategoryList.size
                + needInsertEffectList.size
                + needUpdateEffectList.size
                + needDeleteEffectList.size) > 0;
    }

    /**
     * True when any effect's extra contains "color"; a null extra counts as no match, and an empty
     * list gives false.
     */
    fun EffectCategoryResponse.hasSubEffect(): Boolean {
        return this.totalEffects.any { effectInfo2 ->
            effectInfo2.extra?.contains("color") == true
        }
    }

    /**
     * Compares against the string form of -88891, so null or any other id returns false.
     */
    fun String?.isSpecialCategoryId(): Boolean {
        return this == (-88891L).toString()
    }

}
