/*
 * Handles one fetched effect's start, success and failure by updating that effect's status and
 * pushing it to the provider for its panel. Each success or failure removes the id from the
 * pending set shared with the other fetches of the same label. Whichever result empties the set
 * marks the category with status 3, saves it and calls onSuccess. Each result is then reported as
 * an item download.
 */
package com.lemon.dataprovider.creator

import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.effect.network.EffectModelDownloadListener
import com.lemon.dataprovider.download2.DownloadReporter
import com.lemon.dataprovider.reqeuest.EffectResourceRequestCallback
import com.lm.components.log.Logger
import com.lm.components.utils.FileCheck

/**
 * Handles the result of one effect fetch: the download start, success and failure hooks.
 */
class EffectDownloadListener(
    private val effect: EffectInfo2,
    private val startTime: Long,
    private val pending: MutableSet<String>,
    private val category: EffectCategory,
    private val totalStartTime: Long,
    private val effects: List<EffectInfo2>,
    private val callback: EffectResourceRequestCallback?,
    private val panel: EffectPanel
) : EffectModelDownloadListener{
    /**
     * Sets status 1 and notifies the panel provider, without touching the pending set.
     */
    override fun onStart(originEffectId: String) {
        Logger.d("CreatorEffectFacade", "onDownloadStart: effectId = ${originEffectId}")
        effect.updateDownloadStatus(1)
        CreatorEffectFacade.providers[panel.panelName]?.onEffectsUpdated(effect)
    }

    override fun onSuccess(originEffectId: String, unzipPath: String) {
        Logger.d("CreatorEffectFacade", "onDownloadSuccess: effectId = ${originEffectId}, unZipPath = ${unzipPath}, size = ${pending.size}")
        // The id is removed before the emptiness check, so only the last result to arrive ends the
        // label.
        pending.remove(originEffectId)
        effect.updateDownloadStatus(3)
        effect.updateUnzipPath(unzipPath)
        CreatorEffectFacade.providers[panel.panelName]?.onEffectsUpdated(effect)

        // For example, with 3 ids pending, the first two results leave 2 and then 1, and the third
        // leaves 0 and triggers completion.
        if (pending.size == 0) {
            category.downloadStatus = 3
            EffectDataManager.updateCategories(mutableListOf(category))
            callback?.onSuccess()
            Logger.d("CreatorEffectFacade", "requestResourceByLabel: <<<< end <<<<, costTime = ${(System.currentTimeMillis() - totalStartTime) / 1000}s, size = ${effects.size}")
        }

        // Position 1 is reported as "auto", and any other value as "user".
        val position : String = if (effect.position == 1) "auto" else "user"
        DownloadReporter.reportItemDownload("looks_create", effect, System.currentTimeMillis() - startTime, FileCheck.getFileSize(unzipPath), position, true)
    }

    override fun onFail(originEffectId: String, throwable: Throwable) {
        Logger.e("CreatorEffectFacade","onDownloadFail: effectId = $originEffectId, error = ${throwable.message}, "+
                " size = ${pending.size}")
        // Status 2 is set on failure, and no unzip path is stored.
        effect.updateDownloadStatus(2)
        pending.remove(originEffectId)
        CreatorEffectFacade.providers[panel.panelName]?.onEffectsUpdated(effect)

        // the label counts as finished once every request has come back, failed ones included
        if (pending.size == 0) {
            category.downloadStatus = 3
            EffectDataManager.updateCategories(mutableListOf(category))
            callback?.onSuccess()
            Logger.d("CreatorEffectFacade", "requestResourceByLabel: <<<< end <<<<, costTime = ${(System.currentTimeMillis() - totalStartTime) / 1000}s, size = ${effects.size}")
        }

        val position : String = if (effect.position == 1) "auto" else "user"
        // A failure reports a size of 0 and uses the throwable's message as the reason, or an
        // empty string when the message is null.
        DownloadReporter.reportItemDownload("looks_create", effect, System.currentTimeMillis() - startTime, 0, position, false, failReason = throwable?.message ?: "")

    }
}
