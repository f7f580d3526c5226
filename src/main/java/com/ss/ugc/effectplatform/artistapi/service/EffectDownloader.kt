/*
 * Downloads artist effects into the cache unless the file is already present. isEffectCached gives
 * a model with a blank filePath a cache path, then asks the context settings whether that path
 * exists. downloadEffect either reports success at once or runs a DownloadEffectTask through the
 * context downloader. DownloadCallback passes progress, success and errors on to the listener
 * together with the model.
 */
package com.ss.ugc.effectplatform.artistapi.service

import com.ss.ugc.effectplatform.EffectContext
import com.ss.ugc.effectplatform.artistapi.ArtistApiConfig
import com.ss.ugc.effectplatform.artistapi.listener.ArtistEffectListener
import com.ss.ugc.effectplatform.artistapi.model.ArtistEffectModel
import com.ss.ugc.effectplatform.artistapi.request.DownloadEffectTask
import com.ss.ugc.effectplatform.artistapi.util.ArtistEffectPathAssigner
import com.ss.ugc.effectplatform.model.ExceptionModel
import com.ss.ugc.effectplatform.task.pipeline.DownloadListener

internal class EffectDownloader(private val execContext: EffectContext, private val config: ArtistApiConfig) {

    // Assigns a cache path when none is set, then checks whether the file is already there.
    fun isEffectCached(model: ArtistEffectModel): Boolean {
        // The model itself is handed to assignFilePath and its filePath is read just after. A
        // model that arrives with a blank path can therefore leave this check with a path set.
        if (model.filePath.isBlank()) {
            ArtistEffectPathAssigner.assignFilePath(config.cacheDir, model)
        }
        return execContext.settings.exists(model.filePath)
    }

    fun downloadEffect(model: ArtistEffectModel, listener: ArtistEffectListener) {
        if (isEffectCached(model)) {
            // On a cache hit, onSuccess is called directly within this call, with no onProgress
            // call and no task created.
            listener.onSuccess(model)
        } else {
            val task = DownloadEffectTask(
                execContext = execContext,
                config = config,
                model = model,
                callback = DownloadCallback(
                    listener = listener,
                    model = model
                )
            )
            execContext.downloader.execute(task, execContext.taskManager)
        }
    }

    private class DownloadCallback(
        private val listener: ArtistEffectListener,
        private val model: ArtistEffectModel
    ) : DownloadListener {
        override fun onProgress(progress: Int, total: Long) {
            listener.onProgress(model, progress, total)
        }

        override fun onSuccess() {
            listener.onSuccess(model)
        }

        override fun onError(e: Exception) {
            listener.onError(model, ExceptionModel(e))
        }

    }
}
