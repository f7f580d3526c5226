/*
 * Downloads one effect resource through EffectDownloader and reports the result to
 * ResourceStatusManager, the optional DownloadCallback and the scheduler's TaskDoneListener. On
 * success, if the effect's models are not ready, an IO coroutine checks them and then reports
 * either failure or success. Otherwise success is reported at once. onStart only marks the
 * download as started, and onFailure reports failure straight away.
 */
package com.lemon.dataprovider.download

import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.config.TtEffectManager
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.dataprovider.ResourceStatusManager
import com.lemon.dataprovider.download2.ResourceAvailabilityChecker
import com.lemon.dataprovider.effect.EffectDownloader
import com.lm.components.log.Logger
import com.lm.components.utils.FileCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EffectRequest(resourceId: Long, val url: String, val md5: String, scene: String, downloadWay: String, callback: DownloadCallback? = null) : DownloadTask(resourceId, callback, scene, downloadWay) {

    override fun execute(listener: TaskDoneListener) {
        MethodCollector.i(76102)
        Logger.i("ResourceDownloadTask", "download, start, resourceId: $resourceId")
        val effectDownloader = EffectDownloader(this, object : EffectDownloader.ResultListener {
            override fun onSuccess(downloadTask: DownloadTask?, path: String?, extra: String?) {
                MethodCollector.i(76099)
                val effect = EffectDataManager.getEffectById(resourceId.toString())
                // If getEffectById returns null and this check fails, the let block below is
                // skipped. In that case only listener.onTaskDone is called, and neither the status
                // manager nor the callback learns the outcome.
                if (!TtEffectManager.instance.isModelReady(effect?.modelRequirement, effect?.modelNames)) {
                    effect?.let {
                        // The model check runs off the calling thread, so its result reaches
                        // ResourceStatusManager and the callback after onTaskDone below has
                        // already fired.
                        GlobalScope.launch(Dispatchers.IO) {
                            val modelReady = ResourceAvailabilityChecker.checkResourcesReady(it.modelNames, it.modelRequirement)
                            if (!modelReady) {
                                ResourceStatusManager.getInstance().notifyEffectDownloadFailed(resourceId.toString())
                                // When the models are not ready, the downloaded file is deleted,
                                // if a path was given, before failure is reported.
                                path?.let { FileCheck.deleteFile(it) }
                                callback?.onFail("onFailure, wsp download, resourceId: $resourceId", "model download failed")
                                Logger.e("ResourceDownloadTask", "modelNames: " + it.modelNames + "  requirements: " + it.modelRequirement + "  download fail")
                            } else {
                                Logger.d("ResourceDownloadTask", "onSuccess, wsp download, resourceId: $resourceId, path: $path")
                                ResourceStatusManager.getInstance().notifyEffectDownloaded(resourceId.toString(), path)
                                callback?.onSuccess(resourceId, path)
                            }
                        }
                    }

                } else {
                    Logger.d("ResourceDownloadTask", "onSuccess, wsp download, resourceId: $resourceId, path: $path")
                    ResourceStatusManager.getInstance().notifyEffectDownloaded(resourceId.toString(), path)
                    callback?.onSuccess(resourceId, path)
                }
                // This runs in both branches as soon as the success path is scheduled, without
                // waiting for the coroutine. The scheduler can therefore free this task's slot
                // while the model check is still running.
                listener.onTaskDone(this@EffectRequest)
                MethodCollector.o(76099)
            }

            override fun onStart(downloadTask: DownloadTask?) {
                MethodCollector.i(76101)
                Logger.d("ResourceDownloadTask", "onDownloading, wsp download, resourceId: $resourceId")
                ResourceStatusManager.getInstance().notifyEffectDownloadStarted(resourceId.toString())
                MethodCollector.o(76101)
            }

            override fun onFailure(downloadTask: DownloadTask, failReason: String) {
                MethodCollector.i(76100)
                Logger.e("ResourceDownloadTask", "onFailure, wsp download, resourceId: $resourceId")
                ResourceStatusManager.getInstance().notifyEffectDownloadFailed(resourceId.toString())
                // On failure the scheduler is notified before the callback.
                listener.onTaskDone(this@EffectRequest)
                callback?.onFail("onFailure, wsp download, resourceId: $resourceId", failReason)
                MethodCollector.o(76100)
            }
        })
        // Results arrive later through the ResultListener methods above.
        effectDownloader.start()
        MethodCollector.o(76102)
    }

    init {
        MethodCollector.i(76103)
        MethodCollector.o(76103)
    }
}
