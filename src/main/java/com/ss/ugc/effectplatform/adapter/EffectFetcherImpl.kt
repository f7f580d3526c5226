/*
 * Builds effect fetch tasks from one shared configuration. Each call assembles a download request
 * of type EFFECT, whose file validator and zip downloader are tied to the given arguments. It then
 * wraps that request in an EffectFetchTask, together with the same arguments and config.
 */
package com.ss.ugc.effectplatform.adapter

import com.ss.ugc.effectplatform.EffectConfig
import com.ss.ugc.effectplatform.download.DownloadType
import com.ss.ugc.effectplatform.download.EffectDownloadRequest
import com.ss.ugc.effectplatform.download.EffectFileValidatorImpl
import com.ss.ugc.effectplatform.download.EffectZipDownloader
import com.ss.ugc.effectplatform.task.EffectFetchTask
import com.ss.ugc.effectplatform.task.SyncTask
import com.ss.ugc.effectplatform.task.result.EffectResult

class EffectFetcherImpl(
    private val effectConfig: EffectConfig
) : EffectFetcher {

  override fun fetchEffect(arguments: EffectFetcherArguments): SyncTask<EffectResult> {
    val effectDownloadRequest = EffectDownloadRequest.Builder()
        .dataProvider(effectConfig.dataProvider.get()!!)
        .fileValidator(EffectFileValidatorImpl(arguments, effectConfig))
        .downloader(EffectZipDownloader(arguments.effect))
        .type(DownloadType.EFFECT)
        .build()
    return EffectFetchTask(arguments, effectDownloadRequest, effectConfig)
  }
}
