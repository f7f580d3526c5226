/*
 * WorkManager job that trims the effect_ve folder under the app's files directory with an
 * LruDirCleaner. The size limit and age window are read from the disk-clean settings when the
 * worker is built, with defaults otherwise. keepFilter chooses the entries that stay, and
 * deleteCallback removes entries through ResourceStatusManager.
 */
package com.draletro.beauty.disk

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.panel.PanelConfig
import com.lemon.dataprovider.ResourceStatusManager
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.disk.ResourceDiskCleanEntity
import com.lm.components.log.Logger
import java.io.File

class EffectVeDirCleanWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    companion object {
        private const val TAG = "EffectVeDirCleanWorker"
    }

    private val cacheDir = FuCore.getCore().context.filesDir.toString() + File.separator + "effect_ve"
    /**
     * Default is 1024 * 1024 * 200 = 209,715,200 bytes; the L suffix makes the product a Long.
     */
    private var maxSize = SettingsFacade.getInstance().getEntity(ResourceDiskCleanEntity::class.java)?.effect_ve_dir_max_size
        ?: 1024 * 1024 * 200L      // default 200M

    /**
     * Default in milliseconds: 30 * 24 * 60 * 60 = 2,592,000 as an Int, then * 1000L gives
     * 2,592,000,000 as a Long, with no Int overflow.
     */
    var gapTime = SettingsFacade.getInstance().getEntity(ResourceDiskCleanEntity::class.java)?.effect_ve_dir_gap_time
        ?: 30 * 24 * 60 * 60 * 1000L   // default 30 days
    private var cleaner: LruDirCleaner? = null

    override fun doWork(): Result {
        Logger.i(TAG, "doWork, start, maxSize: $maxSize")

        cleaner = LruDirCleaner(File(cacheDir), 0, maxSize, keepFilter, deleteCallback)
        cleaner!!.clean()

        Logger.i(TAG, "doWork, finish")
        return Result.success()
    }

    /**
     * WorkManager calls this when the work is cancelled, for example by the foreground listener;
     * cleaner is still null if doWork has not built it yet.
     */
    override fun onStopped() {
        super.onStopped()
        cleaner?.interrupt()
        Logger.d(TAG, "onStopped")
    }

    private val deleteCallback = DeleteCallback()
    class DeleteCallback : TrimChecker {
        override fun delete(path: String): Boolean {
            return ResourceStatusManager.getInstance().deleteEffect(path)
        }
    }

    private val keepFilter = object : TrimFilter {
        override fun isProtected(effectPath: String, modifiedTime: Long): Boolean {
            // 保护 gapTime 内修改过的素材
            if (System.currentTimeMillis() - modifiedTime < gapTime) {
                Logger.i(TAG,
                    "inWhiteList, last modify: ${(System.currentTimeMillis() - modifiedTime) / 1000 / 60 / 60 / 24}d, path: $effectPath")
                return true
            }

            var effectInfo = EffectDataManager.getEffectByPath(effectPath)
            // Past the age window, an entry is still kept when no effect info matches its path,
            // when its panel is beauty, body, makeup or one of the configured protected panels,
            // when its path contains _d, or when its remark name is one of two fixed names.
            return effectInfo == null || effectInfo.panel == "beauty" || effectInfo.panel == "body"
                    || effectInfo.panel == "makeup" || PanelConfig.instance.getProtectedPanels().contains(effectInfo.panel) ||
                    (effectPath.contains("_d") || effectInfo.remarkName.equals("原生")
                            || effectInfo.remarkName.equals("质感")
                            )
        }
    }
}
