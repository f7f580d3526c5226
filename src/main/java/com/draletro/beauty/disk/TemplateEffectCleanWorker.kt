/*
 * WorkManager job that trims the template effect folder at TemplatePathProvider.effectPath with an
 * LruDirCleaner. The limit and age window are read from the template_effect settings when the
 * worker is built, with defaults otherwise. Entries changed within the window stay, and older ones
 * stay only when TemplateDiskCleaner.queryTemplateByPath returns true. Removals go through
 * TemplateDiskCleaner.deleteTemplate.
 */
package com.draletro.beauty.disk

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.draletro.beauty.config.template.TemplateDiskCleaner
import com.draletro.beauty.config.template.TemplatePathProvider
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.disk.ResourceDiskCleanEntity
import com.lm.components.log.Logger
import java.io.File

class TemplateEffectCleanWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    companion object {
        private const val TAG = "TemplateEffectCleanWorker"
    }

    private val cacheDir = TemplatePathProvider.effectPath
    /**
     * Default is 1024 * 1024 * 100 = 104,857,600 bytes.
     */
    private var maxSize = SettingsFacade.getInstance().getEntity(ResourceDiskCleanEntity::class.java)?.template_effect_dir_max_size
        ?: 1024 * 1024 * 100L      // default 100M

    /**
     * Default is 604,800,000 ms, which is one week.
     */
    var gapTime = SettingsFacade.getInstance().getEntity(ResourceDiskCleanEntity::class.java)?.template_effect_dir_gap_time
        ?: 7 * 24 * 60 * 60 * 1000L   // default 1 week
    private var cleaner: LruDirCleaner? = null

    override fun doWork(): Result {
        Logger.i(TAG, "doWork, start, maxSize: $maxSize")

        cleaner = LruDirCleaner(File(cacheDir), 0, maxSize, keepFilter, deleteCallback)
        cleaner!!.clean()

        Logger.i(TAG, "doWork, finish")
        return Result.success()
    }


    private val deleteCallback = DeleteCallback()
    class DeleteCallback : TrimChecker {
        override fun delete(path: String): Boolean {
            Logger.i(TAG, "disk clean path: $path")
            TemplateDiskCleaner.deleteTemplate(path)
            // Returns true no matter what deleteTemplate did.
            return true
        }
    }

    private val keepFilter = object : TrimFilter {
        override fun isProtected(path: String, modifiedTime: Long): Boolean {
            // Age is now minus the modified time, so a modified time in the future gives a
            // negative age and also counts as recent.
            if (System.currentTimeMillis() - modifiedTime < gapTime) {
                Logger.i(TAG,
                    "inWhiteList, last modify: ${(System.currentTimeMillis() - modifiedTime) / 1000 / 60 / 60 / 24}d, path: $path")
                return true
            }

            return TemplateDiskCleaner.queryTemplateByPath(path)
        }
    }
}
