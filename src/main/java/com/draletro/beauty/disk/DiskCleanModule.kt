/*
 * Schedules a cleanup of effect resources for while the app is in the background, and only when
 * the disk-clean setting is on. init registers two event-bus listeners. Going to the background
 * enqueues a one-shot EffectVeDirCleanWorker under the unique name DiskCleanWorker. Coming back to
 * the foreground cancels that name, so a clean runs only between those two events.
 */
package com.draletro.beauty.disk

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.lemon.dataprovider.download.ResourceDownloadManager
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.disk.ResourceDiskCleanEntity
import com.lm.components.log.Logger

/**
 * 磁盘清理入口
 */
object DiskCleanModule {

    private const val TAG = "DiskCleanModule"

    fun init() {
        // A missing settings entity and one with on false both reach the log branch, so no
        // listener is added and nothing is ever scheduled.
        SettingsFacade.getInstance().getEntity(ResourceDiskCleanEntity::class.java)?.takeIf { it.on }
            ?.let {

                EventBus.getInstance().addListener("GoBackgroundEvent", backgroundListener)
                EventBus.getInstance().addListener("GoForegroundEvent", foregroundListener)
            }
            ?: Logger.i(TAG, "init, settings is off")
    }

    // 退后台监听
    private val backgroundListener = object : EventListener {
        override fun matches(event: BaseEvent?): Boolean {
            // Skips scheduling while any download task is counted.
            if (ResourceDownloadManager.getTotalTaskCount() > 0) {
                Logger.i(TAG, "callback, bgListener, download task running, return")
                return false
            }

            val trimWorkRequest = OneTimeWorkRequest.Builder(EffectVeDirCleanWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiresBatteryNotLow(true).build())
                .build()
            // REPLACE cancels any pending or running request with the same name before enqueuing,
            // so repeated background events leave one request queued. That request starts only
            // when the battery is not low.
            WorkManager.getInstance(FuCore.getAppContext()).enqueueUniqueWork("DiskCleanWorker", ExistingWorkPolicy.REPLACE, arrayListOf(trimWorkRequest))
            Logger.i(TAG, "callback, bgListener")
            return false
        }
    }

    // 回前台监听
    private val foregroundListener = object : EventListener {
        override fun matches(event: BaseEvent?): Boolean {
            WorkManager.getInstance(FuCore.getAppContext())
                .cancelUniqueWork("DiskCleanWorker")
            Logger.i(TAG, "callback, fgListener")
            return false
        }

    }
}
