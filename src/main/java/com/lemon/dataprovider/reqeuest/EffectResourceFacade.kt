/*
 * Resolves effects by id through EffectDataManager and queues their downloads with
 * ResourceDownloadManager. The callback overload reports an unknown id or an already downloaded
 * effect at once, and otherwise downloads through EffectRequest, mapping any failure to
 * NETWORK_ERROR. The boolean overload only reports whether the id exists and passes the effect to
 * requestResourceInner. That method picks between a ResourceDownloadTask and an EffectRequest.
 * Both paths derive the business name from the effect's panel tag.
 */
package com.lemon.dataprovider.reqeuest

import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectInfo2
import com.lemon.dataprovider.creator.containsPanelTag
import com.lemon.dataprovider.download.DownloadCallback
import com.lemon.dataprovider.download.EffectRequest
import com.lemon.dataprovider.download.ResourceDownloadManager
import com.lemon.dataprovider.download.ResourceDownloadTask
import com.lm.components.log.Logger

private const val TAG = "EffectResourceRequester"

class EffectResourceFacade : IEffectResourceFacade {

    /**
     * Gives no callback; the caller learns the outcome only through the effect's download status.
     */
    private fun requestResourceInner(effectInfo: EffectInfo2, withProgress: Boolean) {
        Logger.d(TAG, "requestResourceInner effectInfo = $effectInfo")
        val bizName = if (containsPanelTag(effectInfo.panel))
            "looks_create"
        else
            "main"

        // A status of 3 skips downloading unless withProgress is true, in which case even a
        // finished effect is downloaded again.
        if (effectInfo.downloadStatus != 3 || withProgress) {
            // 有资源链接、非 looks_create 面板且类型不为 3 时走 ResourceDownloadTask
            val use7zDownload = !effectInfo.resourceUrl.isNullOrEmpty()
                    && "looks_create" != bizName
                    && effectInfo.downloadType != 3
            // For example, a non-empty resourceUrl on a "main" panel with downloadType 2 uses
            // ResourceDownloadTask; the same effect with downloadType 3 falls to EffectRequest.
            if (use7zDownload) {
                ResourceDownloadManager.download(
                    ResourceDownloadTask(
                        effectInfo.effectId.toLong(),
                        effectInfo.resourceUrl,
                        bizName,
                        "user",
                    ), true
                )
            } else {
                // Only this path sets the status to 1 before queuing; the ResourceDownloadTask
                // path leaves the status unchanged here.
                effectInfo.updateDownloadStatus(1)
                ResourceDownloadManager.download(
                    EffectRequest(
                        effectInfo.effectId.toLong(), effectInfo.zipPath,
                        effectInfo.md5, bizName,
                        "user",
                    ), true
                )
            }
        }
    }

    override fun requestResource(resourceId: Long, callback: EffectResourceRequestCallback?) {
        Logger.d(
            TAG,
            "requestResource onCall, resourceId:[$resourceId], withCallback:[${callback != null}]"
        )
        val effectInfo = EffectDataManager.getEffectById(resourceId.toString())
        if (effectInfo == null) {
            Logger.e(TAG, "requestResource result:[REQUEST_ID_ERROR]")
            callback?.onFail(EffectResourceRequestFailStatus.REQUEST_ID_ERROR);
            return
        }

        // Status 3 counts as already downloaded, and the callback fires synchronously on the
        // calling thread.
        if (effectInfo.downloadStatus == 3) {
            Logger.d(TAG, "requestResource result: already download success")
            callback?.onSuccess();
            return
        }

        // request downloading
        Logger.d(TAG, "requestResource result: start download...")
        // This path always uses EffectRequest, whatever resourceUrl or downloadType hold.
        effectInfo.updateDownloadStatus(1)
        val bizName =
            if (containsPanelTag(effectInfo.panel)) "looks_create" else "main"
        ResourceDownloadManager.download(
            EffectRequest(
                effectInfo.effectId.toLong(), effectInfo.zipPath, effectInfo.md5,
                bizName, "user",
                object : DownloadCallback {
                    override fun onSuccess(id: Long, unzipPath: String?) {
                        callback?.onSuccess()
                    }

                    // errMsg and failReason are dropped; every download failure reaches the caller
                    // as NETWORK_ERROR.
                    override fun onFail(errMsg: String, failReason: String) {
                        callback?.onFail(EffectResourceRequestFailStatus.NETWORK_ERROR)
                    }
                }
            ), true
        )
    }

    /**
     * True means only that the id was found; with status 3 and withProgress false, no download
     * starts.
     */
    override fun requestResource(resourceId: Long, withProgress: Boolean): Boolean {
        val effectInfo = EffectDataManager.getEffectById(resourceId.toString())
        if (effectInfo != null) {
            requestResourceInner(effectInfo, withProgress)
            return true
        }
        return false
    }

}
