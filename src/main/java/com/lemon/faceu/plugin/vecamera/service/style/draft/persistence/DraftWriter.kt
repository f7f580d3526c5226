/*
 * Keeps the draft file in step with the shared LayerStore: each layer change updates the store and
 * then saves. A save snapshots the layer list on the calling thread and posts the rest to the
 * worker Handler. The worker copies layers and effects into a ProjectInfo, serializes it with
 * pretty-printing Gson and overwrites the file. lockProject also writes a second file, in which
 * lockFormat has been applied to every layer and effect.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft.persistence

import android.os.Handler
import com.bytedance.services.apm.api.ApmHelper as EnsureManager
import com.google.gson.GsonBuilder
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.StyleModel
import com.lemon.faceu.plugin.vecamera.service.style.draft.AuthorInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lemon.faceu.plugin.vecamera.service.style.draft.ProjectInfo
import java.io.File
import java.io.IOException

class DraftWriter(
        draftPath: String,
        formattedDraftPath: String,
        private val mCache: LayerStore,
        private val mWorkerHandler: Handler
) : DraftManager {

    companion object {
        private const val TAG = "DraftWriter"
    }

    /**
     * Holds a builder, not a Gson; each save calls create() and so builds a new Gson instance.
     */
    val gson by lazy {
        GsonBuilder().disableHtmlEscaping().setPrettyPrinting()
    }

    private val draftFile by lazy {
        File(draftPath)
    }

    private val formattedDraftFile by lazy {
        File(formattedDraftPath)
    }

    // 草稿内容调试日志开关，固定关闭
    val isDebugEnabled by lazy {
        false
    }

    /**
     * Starts empty and goes into every ProjectInfo built after setProjectUuid sets it.
     */
    private var projectUuid: String = ""

    private fun saveDraft(file: File, format: Boolean) {
        val layerList = mCache.list.toList()
        // When both the layers and the store's effect list are empty, nothing is written and the
        // file keeps its previous content.
        if (layerList.isEmpty() && mCache.getEffectList().isEmpty()) {
            LogFacade.w(TAG, "saveDraft error, layerList is empty")
            return
        }

        // Only the layer list is captured now; the store's effect list is read later, when the
        // worker runs buildProjectInfo.
        mWorkerHandler.post {
            val projectInfo = buildProjectInfo(layerList)
            if (format) {
                lockFormat(projectInfo)
            }
            val projectInfoText = gson.create().toJson(projectInfo)
            if (isDebugEnabled) {
                LogFacade.d(TAG, "saveDraft: format = $format, projectInfoText -> $projectInfoText")
            }
            try {
                if (!file.exists()) {
                    // If the file can't be created, this save is dropped and nothing is written.
                    val ret = file.createNewFile()
                    LogFacade.i(TAG, "saveDraft: create new draft file, ret = $ret")
                    if (!ret) {
                        LogFacade.e(TAG, "saveDraft error, mDraftFile.createNewFile() fail")
                        return@post
                    }
                }
                file.writeText(projectInfoText)
            } catch (ex: IOException) {
                LogFacade.e(TAG, "saveDraft, file = ${file.path}, errorMessage = ${ex.message}")
                EnsureManager.ensureNotReachHere(ex, "save draft io error, draftText = $projectInfoText")
            }
        }
    }

    override fun addLayer(layer: Layer) {
        LogFacade.d(TAG, "add layer = $layer")
        mCache.addLayer(layer)
        saveDraft(draftFile, false)
    }

    override fun removeLayer(layer: Layer) {
        LogFacade.d(TAG, "remove layer = $layer")
        mCache.removeLayer(layer)
        saveDraft(draftFile, false)
    }

    override fun removeLayers(layerList: List<Layer>) {
        mCache.removeLayers(layerList)
        saveDraft(draftFile, false)
    }

    override fun setLayers(layerList: List<Layer>) {
        mCache.replaceLayers(layerList)
        saveDraft(draftFile, false)
    }

    override fun save() {
        saveDraft(draftFile, format = false)
    }

    override fun lockProject(appendList: List<CreatorEffectInfo>) {
        LogFacade.d(TAG, "lockProject: appendList = $appendList")
        // The appended list replaces the store's effect list instead of adding to it.
        mCache.getEffectList().clear()
        mCache.addEffectList(appendList)
        saveDraft(draftFile, format = false)
        // Both saves post to the same Handler, so the plain draft is written before the formatted
        // file.
        saveDraft(formattedDraftFile, format = true)
    }

    fun replaceLayers(layerList: List<Layer>) {
        mCache.addLayers(layerList)
        saveDraft(draftFile, false)
    }

    fun setProjectUuid(projectUUID: String) {
        this.projectUuid = projectUUID
        // If the store is empty, this save returns early, and the new uuid reaches the file only
        // with a later save.
        saveDraft(draftFile, false)
    }

    fun lockFormat(projectInfo: ProjectInfo) {
        projectInfo.layers.forEach { it.lockFormat() }
        projectInfo.effects.forEach { it.lockFormat() }
    }

    fun buildProjectInfo(layerList: List<Layer>): ProjectInfo {
        val effectList = arrayListOf<CreatorEffectInfo>()
        val copiedLayerList = layerList.map { it.deepCopyWithEffectInfo() }
        copiedLayerList.forEach {
            effectList.addAll(it.effectList)
            // Rebuilt from each copied layer's effect list so the ids written for a layer match
            // the effects written beside it.
            it.referEffectUUIDs.clear()
            it.referEffectUUIDs.addAll(it.effectList.map { info -> info.uuid })
        }
        if (mCache.getEffectList().isNotEmpty()) {
            effectList.addAll(mCache.getEffectList().map { it.deepCopy() })
        }
        val appInfo = StyleModel.getAppInfo()
        // Keeps the first object per uuid, so a layer's effect wins over a store effect with the
        // same uuid; layer effects [u1, u2] plus store effects [u2, u3] give [u1, u2 from the
        // layer, u3].
        val distinctEffectInfo = effectList.distinctBy {
            it.uuid
        }
        val authorInfo = AuthorInfo(
                "",
                appInfo.systemVersion,
                appInfo.appVersion,
                appInfo.channel,
                appInfo.platform
        )
        return ProjectInfo(projectUuid, copiedLayerList, distinctEffectInfo, authorInfo, 1)
    }
}
