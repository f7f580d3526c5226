/*
 * Downloads one effect's resource through the configured fetcher and relays start, progress,
 * success and failure to the task's listener by posting to the handler. If the download manager
 * already reports the effect as downloading, execute only signals start and registers the listener
 * with that manager instead of fetching again. Otherwise downloadEffect builds fetcher arguments
 * from the effect's parsed URL list and the effect directory, attaches a listener to the returned
 * sync task and runs it. The download manager is told when that fetch starts, finishes or fails.
 * Success or failure is also sent to a monitor service for some panels.
 */
package com.ss.android.ugc.effectmanager.effect.task.task.newtask

import android.os.Handler
import android.text.TextUtils
import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.common.task.NewNormalTask
import com.ss.android.ugc.effectmanager.common.task.SyncTask
import com.ss.android.ugc.effectmanager.common.task.SyncTaskListener
import com.ss.android.ugc.effectmanager.common.utils.EffectUtils
import com.ss.android.ugc.effectmanager.common.utils.EventJsonBuilder
import com.ss.android.ugc.effectmanager.context.EffectContext
import com.ss.android.ugc.effectmanager.effect.bridge.EffectFetcherArguments
import com.ss.android.ugc.effectmanager.effect.listener.IEffectDownloadProgressListener
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener
import com.ss.android.ugc.effectmanager.effect.model.DownloadEffectExtra
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.task.result.EffectTaskResult

class NewDownloadEffectTask(
            effect: Effect?,
            effectContext: EffectContext,
            taskFlag: String,
            handler: Handler?,
            private val mExtra: DownloadEffectExtra?
) : NewNormalTask<Effect>(handler, taskFlag) {
    /**
     * Set only by downloadEffect. It stays null when execute takes the already-downloading path or
     * when no fetcher is configured.
     */
    private var mRealDownloadTask: SyncTask<EffectTaskResult>? = null

    internal val mEffect: Effect? = effect
    /**
     * Resolved once at construction and used both as the fetch URLs and as the download_urls field
     * in monitoring.
     */
    private val mDownLoadUrl: List<String>? = EffectUtils.getUrl(mEffect?.fileUrl)

    internal val mConfiguration: EffectConfiguration = effectContext.effectConfiguration

    /**
     * Passes null for mExtra, so tasks built this way never send monitoring events from mobResult.
     */
    constructor(
            effect: Effect,
            effectContext: EffectContext,
            handler: Handler?,
            taskFlag: String
    ) : this(effect, effectContext, taskFlag, handler, null)

    override fun execute() {
        // The effect is already being downloaded elsewhere: only attach the listener to that download.
        if (mConfiguration.effectDownloadManager?.isDownloading(mEffect?.id) == true) {
            // onStart is posted to the handler, while the listener registration below runs at once
            // on the calling thread.
            runInHandler {
                if (baseListener is IFetchEffectListener) {
                    (baseListener as IFetchEffectListener).onStart(mEffect)
                }
            }
            if (baseListener is IFetchEffectListener) {
                // The check above returned true, so effectDownloadManager was non-null there. The
                // listener is handed to it under the effect id.
                mConfiguration.effectDownloadManager!!.addDownloadListener(
                        mEffect?.id,
                        baseListener as IFetchEffectListener
                )
            }
            // No fetch task is created on this path, so this task itself never calls mobResult or
            // the manager's finish or fail methods.
            return
        }
        downloadEffect()
    }

    override fun cancel() {
        super.cancel()
        // The null-safe call covers tasks that took the already-downloading path or had no
        // fetcher.
        mRealDownloadTask?.cancel()
    }

    override fun onCancel() {

    }

    private fun downloadEffect() {
        val effectFetcherArguments = EffectFetcherArguments(
            mEffect,
            mDownLoadUrl,
            mConfiguration.effectDir.path
        )
        // With no effectFetcher this stays null, so the listener setup and execute below are
        // skipped and baseListener gets no callback from this task.
        mRealDownloadTask = mConfiguration.effectFetcher?.fetchEffect(effectFetcherArguments)

        // Only its effect is read, in onProgress. Its progress and total size are never updated,
        // and the live values come from the callback parameters.
        val result = EffectTaskResult(mEffect, null).setProgress(0).setTotalSize(0L)

        mRealDownloadTask?.setListener(object : SyncTaskListener<EffectTaskResult> {
            override fun onStart(syncTask: SyncTask<EffectTaskResult>) {
                runInHandler {
                    // The manager is told before the listener, inside the same handler runnable.
                    mConfiguration.effectDownloadManager?.startDownloadEffect(mEffect)
                    if (baseListener is IFetchEffectListener) {
                        (baseListener as IFetchEffectListener).onStart(mEffect)
                    }
                }
            }

            override fun onFinally(syncTask: SyncTask<EffectTaskResult>) {
                runInHandler {
                    // After this, the is-checks in the other callbacks fail and onSuccess is
                    // skipped by the null-safe call, so any later callback reaches no listener.
                    baseListener = null
                }
            }

            override fun onResponse(syncTask: SyncTask<EffectTaskResult>, response: EffectTaskResult) {
                // Monitoring runs on the thread that delivers the fetcher callback, not on the
                // handler.
                mobResult(true, null)
                runInHandler {
                    mConfiguration.effectDownloadManager?.finishDownloadEffect(mEffect)
                    // Success is delivered through the base listener type, unlike start, progress
                    // and failure, which need a specific listener interface.
                    baseListener?.onSuccess(response.effect);
                }
            }

            override fun onProgress(syncTask: SyncTask<EffectTaskResult>, progress: Int, totalSize: Long) {
                runInHandler {
                    if (baseListener is IEffectDownloadProgressListener) {
                        (baseListener as IEffectDownloadProgressListener).onProgress(
                                result.effect,
                                progress,
                                totalSize)
                    }
                }
            }

            override fun onFailed(syncTask: SyncTask<EffectTaskResult>, e: ExceptionResult) {
                mobResult(false, e)
                runInHandler {
                    mConfiguration.effectDownloadManager?.failedDownloadEffect(mEffect, e)
                    if (baseListener is IFetchEffectListener) {
                        (baseListener as IFetchEffectListener).onFail(mEffect, e)
                    }
                }
            }
        })
        mRealDownloadTask?.execute()
    }

    /**
     * Sends nothing unless a monitor service exists and mExtra's panel is "beautify" or
     * "beautifynew". Status is 0 for success and 1 for failure. For example, a failed fetch with
     * URLs a and b sends download_urls "a,b," (with a trailing comma) and the error code as a
     * string. A missing effect or exception yields empty strings for its fields.
     */
    internal fun mobResult(success: Boolean, e: ExceptionResult?) {
        val configuration = mConfiguration
        if (configuration.monitorService == null) {
            return
        }
        if (mExtra != null && (TextUtils.equals("beautify", mExtra.panel) || TextUtils.equals("beautifynew", mExtra.panel))) {
            val status = if (success) 0 else 1

            val stringBuilder = StringBuilder()
            if (mDownLoadUrl != null) {
                for (iterator in mDownLoadUrl) {
                    stringBuilder.append(iterator).append(",")
                }
            }

            configuration.monitorService?.monitorStatusRate("effect_resource_download_success_rate",
                                                             status,
                                                             EventJsonBuilder.newBuilder()
                                                                    .addValuePair("effect_id", if (mEffect == null) "" else mEffect.effectId)
                                                                    .addValuePair("effect_name", if (mEffect == null) "" else mEffect.name)
                                                                    .addValuePair("app_id", configuration.appID)
                                                                    .addValuePair("access_key", configuration.accessKey)
                                                                    .addValuePair("download_urls", stringBuilder.toString())
                                                                    .addValuePair("panel", mExtra.panel)
                                                                    .addValuePair("error_code", if (e == null) "" else "" + e.errorCode)
                                                                    .addValuePair("error_msg", if (e == null) "" else e.msg)
                                                                    .build()
            )
        }
    }
}
