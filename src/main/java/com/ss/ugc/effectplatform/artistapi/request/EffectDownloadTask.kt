/*
 * Downloads one artist effect, trying its urls in order until one works. buildDownloadChain picks
 * steps by effect_type. start runs that chain on each url and stops at the first one that returns
 * without throwing. Results reach the listener through runAsync. The task is keyed by
 * effect.filePath plus identityID, while id is the identityID alone.
 */
package com.ss.ugc.effectplatform.artistapi.request

import com.ss.ugc.effectplatform.EffectContext
import com.ss.ugc.effectplatform.artistapi.ArtistApiConfig
import com.ss.ugc.effectplatform.artistapi.model.ArtistEffectModel
import com.ss.ugc.effectplatform.bridge.network.HttpMethod
import com.ss.ugc.effectplatform.bridge.network.NetworkRequest
import com.ss.ugc.effectplatform.task.pipeline.DownloadListener
import com.ss.ugc.effectplatform.task.pipeline.DownloadTask
import com.ss.ugc.effectplatform.task.pipeline.FileDownloadStep
import com.ss.ugc.effectplatform.task.pipeline.UnzipStep
import com.ss.ugc.effectplatform.task.pipeline.ZipDownloadStep

internal class EffectDownloadTask constructor(
    private val context: EffectContext,
    private val config: ArtistApiConfig,
    private var effect: ArtistEffectModel,
    listener: DownloadListener
) : DownloadTask(
    effect.filePath + effect.identityID,
    listener
) {
    override val id: String = effect.identityID

    // Types 1 and 2 are zipped and unpacked after download; types 3 and 4 are stored as they are.
    private fun buildDownloadChain(listener: DownloadListener): c.a.f.c_2<NetworkRequest, String>? {
        val commonAttr = effect.common_attr
        return when (commonAttr?.effect_type) {
            1, 2 -> {
                val zipStep = ZipDownloadStep(context.dataProvider.get())
                // The archive lands at filePath plus ".zip" and the unzip step targets filePath
                // itself, so zipped types end up unpacked where the direct types are saved whole.
                val fileStep = FileDownloadStep(config.cacheDir, effect.filePath + ".zip", listener, effect.common_attr?.md5)
                val downloadTask: c.a.f.c_2<NetworkRequest, String> = c.a.f.c_2 { networkRequest ->
                    fileStep.e(zipStep.e(networkRequest))
                }

                val unzipStep = UnzipStep(effect.filePath)
                c.a.f.c_2<NetworkRequest, String> { request -> unzipStep.e(downloadTask.e(request)) }
            }
            3, 4 -> {
                val zipStep = ZipDownloadStep(context.dataProvider.get())
                val fileStep = FileDownloadStep(config.cacheDir, effect.filePath, listener, effect.common_attr?.md5)
                c.a.f.c_2<NetworkRequest, String> { request -> fileStep.e(zipStep.e(request)) }
            }
            else -> return null
        }
    }

    private fun onSuccess() {
        // These use the listener held by the base DownloadTask, not the parameter of start.
        runAsync {
            listener.onSuccess()
        }
    }

    private fun reportError(exception: Exception) {
        runAsync {
            listener.onError(exception)
        }
    }

    override fun start(listener: DownloadListener) {

        // Checks run in order: a blank id is reported before the effect type is looked at, and
        // both end the call without any request.
        if (effect.identityID.isBlank()) {
            reportError(IllegalArgumentException("Effect id illegal"))
            return
        }

        val downloadTask = buildDownloadChain(listener)

        if (downloadTask == null) {
            reportError(IllegalArgumentException("Effect_type illegal"))
            return
        }

        val urls = effect.urlList

        var downloaded = false
        var error: Exception? = null

        // Tries each url in turn until one download succeeds.
        for (url in urls) {
            val networkRequest = NetworkRequest(url, HttpMethod.GET, useCache = false)
            try {
                downloadTask.e(networkRequest)
                downloaded = true
                break
            } catch (e: Exception) {
                error = e
            }
        }

        // Only the last url's exception is kept; with an empty url list nothing is tried and the
        // generic RuntimeException is reported. For example, with three urls where the first two
        // throw and the third succeeds, the result is onSuccess; if all three throw, the third
        // one's exception is reported.
        if (downloaded) {
            onSuccess()
        } else {
            reportError(error ?: RuntimeException("DownloadEffectFailed"))
        }
    }
}
