/*
 * Downloads one effect resource through TtEffectManager and sends the result to several places.
 * execute rejects an empty effectId at once. Otherwise it looks up the stored effect info, chooses
 * a download tag and starts an asynchronous fetch. Each fetch outcome first notifies
 * ResourceStatusManager, then the optional DownloadCallback, then the TaskDoneListener. Only after
 * that does it send a download report, and only when effect info was found. Reported durations are
 * measured from the start time taken just before the fetch.
 */
package com.lemon.dataprovider.download

import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.config.TtEffectManager
import com.lemon.dataprovider.ResourceStatusManager
import com.lemon.dataprovider.download2.DownloadReporter
import com.lm.components.log.Logger
import com.lm.components.utils.FileCheck
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.effect.listener.FetchEffectListener
import com.ss.android.ugc.effectmanager.effect.model.Effect

class ResourceDownloadTask(
    resourceId: Long, // 资源id
    private val effectId: String, // 下载标签
    scene: String,
    downloadWay: String,
    callback: DownloadCallback? = null
) : DownloadTask(resourceId, callback, scene, downloadWay) {

    /**
     * effectId为空时直接失败
     * scene为looks_create时用resourceId作为下载标签，否则用effectId作为下载标签
     */
    override fun execute(listener: TaskDoneListener) {
        // This path fails synchronously, before any fetch, and sends no download report. It still
        // calls onTaskDone, so this failure ends the task just as the fetch outcomes do.
        if (effectId.isEmpty()) {
            ResourceStatusManager.getInstance().notifyEffectDownloadFailed(resourceId.toString())

            callback?.onFail("ep download fail, resourceId: $resourceId")
            listener.onTaskDone(this)
            return
        }

        val startTime = System.currentTimeMillis()
        // May be null. When it is, neither fetch outcome sends a download report.
        val effectInfo = EffectDataManager.getEffectById(resourceId.toString())
        Logger.i(
            "ResourceDownloadTask",
            "download, start, resourceId: $resourceId, effectId: $effectId, scene: $scene"
        )
        // For example, scene looks_create with resourceId 42 fetches by tag "42". Any other scene
        // fetches by effectId.
        val downloadTag = if (scene == "looks_create") resourceId.toString() else effectId
        TtEffectManager.instance.fetchEffectById(
            downloadTag,
            object : FetchEffectListener {
                override fun onStart(effect: Effect?) {
                    Logger.d("ResourceDownloadTask", "onStart, ep download, resourceId: $resourceId")
                    ResourceStatusManager.getInstance().notifyEffectDownloadStarted(resourceId.toString())
                }

                override fun onFail(effect: Effect?, exception: ExceptionResult) {
                    Logger.e("ResourceDownloadTask", "onFail, ep download, resourceId: $resourceId", exception.exception)
                    ResourceStatusManager.getInstance().notifyEffectDownloadFailed(resourceId.toString())
                    callback?.onFail("ep download fail, resourceId: $resourceId", exception.msg ?: "")
                    // The qualified this is needed because a plain this here is the anonymous
                    // FetchEffectListener, not the task.
                    listener.onTaskDone(this@ResourceDownloadTask)

                    effectInfo?.let {
                        // On failure the reported way comes from the effect info, not from the
                        // constructor's downloadWay: position 1 gives auto and any other position
                        // gives user. The size is reported as 0.
                        DownloadReporter.reportItemDownload(
                            scene = scene,
                            info = effectInfo,
                            success = false,
                            downloadWay = if (effectInfo.position == 1) "auto" else "user",
                            downloadTime = System.currentTimeMillis() - startTime,
                            resourceSize = 0L,
                            failReason = exception.msg ?: ""
                        )
                    }
                }

                override fun onSuccess(effect: Effect?) {
                    // The empty-string fallback only feeds the file-size lookup. The status
                    // manager and the callback receive the raw, possibly null, path.
                    val unzipPath = effect?.unzipPath ?: ""
                    ResourceStatusManager.getInstance().notifyEffectDownloaded(resourceId.toString(), effect?.unzipPath)
                    Logger.d(
                        "ResourceDownloadTask",
                        "onSuccess, ep download, resourceId: $resourceId, path: ${effect?.unzipPath}"
                    )
                    callback?.onSuccess(resourceId, effect?.unzipPath)
                    listener.onTaskDone(this@ResourceDownloadTask)

                    if (effectInfo != null) {
                        DownloadReporter.reportItemDownload(
                            scene = scene,
                            info = effectInfo,
                            success = true,
                            downloadWay = downloadWay,
                            downloadTime = System.currentTimeMillis() - startTime,
                            resourceSize = FileCheck.getFileSize(unzipPath)
                        )
                    }
                }
            }
        )
    }
}
