/*
 * Walks a category's effects and asks the configured network listener to fetch each one whose
 * state calls for it. autoDownloadCategory records a panel-and-category key so that a repeat call
 * returns at once, then passes each effect on. Blended effects are handled through their children.
 * Each effect is compared with the copy EffectDataManager holds before a zip-path or URL request
 * is chosen.
 */
package com.bytedance.effect.data

import android.util.Log
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.type.EffectTypeSets
import com.draletro.beauty.filehook.LogTextFormatter
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

object EffectDownloader {
    private var downloadTypes: MutableSet<Int> = LinkedHashSet()

    init {
        downloadTypes.add(5)
        downloadTypes.add(15)
        downloadTypes.add(40)
        downloadTypes.add(41)
        downloadTypes.add(42)
        downloadTypes.add(43)
        downloadTypes.add(44)
        downloadTypes.add(45)
        downloadTypes.add(46)
        downloadTypes.add(47)
        downloadTypes.add(1)
    }

    private val downloadingKeys: MutableSet<String> = LinkedHashSet()

    @Proxy("i") @TargetClass("android.util.Log")
    @JvmStatic
    fun logInfo(tag: String, msg: String): Int {
        return Log.i(tag, LogTextFormatter.filterPath(msg))
    }

    /**
     * The key joins the panel with the category's string form. Keys are never removed here, so
     * each key starts downloads at most once.
     */
    fun autoDownloadCategory(panel: String, category: EffectCategory) {
        val downloadKey = panel + category
        if(downloadingKeys.contains(downloadKey)) {
            return
        }
        downloadingKeys.add(downloadKey)
        logInfo("EffectDownloader", "tryAutoDownloadCategory: start download, panel: $panel, category: ${category.displayName}")
        for (effect in category.totalEffects) {
            downloadRecursive(effect)
        }
    }

    /**
     * With a non-empty blendList only the children are passed on, not the effect itself, and
     * grandchildren are not visited.
     */
    private fun downloadRecursive(effect: EffectInfo2) {
        if (effect.blendList.isEmpty()) {
            downloadEffect(effect)
        } else {
            for(child in effect.children) {
                downloadEffect(child)
            }
        }
    }

    /**
     * Falls back to the effect itself when no stored copy exists. A request goes out only when the
     * stored position is at least 0, this effect's position is 1, zipPath is set, and there is an
     * update or the stored status is not 3. For example, a stored position of 2 with an effect
     * position of 0 sends nothing.
     */
    private fun downloadEffect(effect: EffectInfo2) {
        val selected = EffectDataManager.getEffectById(effect.effectId) ?: effect
        val isUpdate = selected.differsFrom(effect)
        val isDownloaded = selected.position >= 0 && effect.position == 1
        if (selected.position < 0) {
            effect.position = selected.position
        }
        val isUnzipped = effect.zipPath.isNotEmpty()
        val isDownloading = selected.downloadStatus == 3
        if (effect.panel == "creator-makeup" && effect.color.isNotEmpty()) {
            //纯色的美妆项目不下载
            effect.updateDownloadStatus(3, true)
        } else if (!isDownloaded) {
            //未下载过
        } else if (!isUnzipped) {
            //没有zip路径
        } else if (isUpdate || !isDownloading) {
            //有更新或不是下载中的任务
            val isEffectShape = effect.category == 3
            val isHideEffect = EffectTypeSets.getHidePanels().contains(effect.panel)
            if (effect.panel == "abtest" && effect.categoryName == "磨皮") {
                EffectDataManager.getEffectConfig().getNetWorkListener()?.handleAbTestEffect(effect)
            }
            // Category 3 and hidden-panel effects are requested by zip path with their md5; all
            // others by downloadUrl.
            if (isEffectShape || isHideEffect) {
                EffectDataManager.getEffectConfig().getNetWorkListener()?.downloadWithZipPath(effect.effectId, effect.zipPath, effect.md5, false)
            } else {
                EffectDataManager.getEffectConfig().getNetWorkListener()?.downloadWithUrl(effect.downloadUrl, effect.effectId, false)
            }
        }
    }

}
