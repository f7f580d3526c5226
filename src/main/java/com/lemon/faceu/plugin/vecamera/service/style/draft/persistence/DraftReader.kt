/*
 * Reads the project JSON at the draft path with Gson and links each layer's effect uuids to effect
 * objects. It then fills the shared LayerStore with the layers and the panel-typed effects. The
 * query methods read only that store, so they return nothing until loadProject has filled it. A
 * one-shot latch is released on every return of loadProject, so getLayerList(true) can block a
 * caller until loading ends, whether it succeeded or failed.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft.persistence

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.DraftPanelTypes
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lemon.faceu.plugin.vecamera.service.style.draft.ProjectInfo
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch

class DraftReader(
    private val mDraftPath: String,
    private val mCache: LayerStore
) : DraftQuery {

    companion object {
        private const val TAG = "DraftReader"
    }

    // 项目列表加载完成同步bar
    private val loadLatch = CountDownLatch(1)

    /**
     * 格式化反序列化，将 layer 的 effectUUIDs 列表换成真正的 EffectInfo 列表
     */
    private fun resolveEffects(info: ProjectInfo) {
        // Keyed on uuid; when two effects share a uuid, toMap keeps the later one, so every layer
        // referring to that uuid gets the second object.
        val uuidToEffectInfoMap = info.effects.map { it.uuid to it }.toMap()
        info.layers.forEach { it.formatDeserialization(uuidToEffectInfoMap) }
    }

    /**
     * 加载草稿文件并写入缓存，返回 (结果码, 项目信息)：0 成功，-1 文件不存在或读取失败，-2 json 格式错误
     */
    fun loadProject(): Pair<Int, ProjectInfo?> {
        // Declared outside the try so the catch blocks can log whatever text was read; it stays
        // empty when reading itself fails.
        var jsonContent: String = ""

        File(mDraftPath).apply {
            if (!exists()) {
                LogFacade.w(TAG, "load error, file not exist, draftPath = $mDraftPath")
                loadLatch.countDown()
                return -1 to null
            }
        }

        try {
            jsonContent = File(mDraftPath).readText()
            LogFacade.i(TAG, "load jsonContent = $jsonContent")
            if (jsonContent.isEmpty()) {
                LogFacade.e(TAG, "load error, json format, content is empty, draftPath = $mDraftPath, \n jsonContent = $jsonContent")
                loadLatch.countDown()
                return -2 to null
            }

            // 捕获 io 异常，反序列化异常

            val projectInfo = GsonBuilder().disableHtmlEscaping().create().fromJson(jsonContent, ProjectInfo::class.java) ?: run {
                LogFacade.e(TAG, "load error, json format, jsonConvert result is null, draftPath = $mDraftPath, \n jsonContent = $jsonContent")
                loadLatch.countDown()
                return -2 to null
            }
            // Runs before the store is filled so the stored layers already hold effect objects
            // instead of bare uuid lists.
            resolveEffects(projectInfo)
            // Only effects whose panel type is one of DraftPanelTypes.panelTypes() go to the cache's
            // effect list; the rest stay reachable only through their layers.
            mCache.addEffectList(projectInfo.effects.filter { DraftPanelTypes.panelTypes().contains(it.partPanelType) })
            mCache.replaceLayers(projectInfo.layers)
            LogFacade.i(TAG, "load success, layer#size = ${projectInfo.layers.size}, effectInfo#size = ${projectInfo.effects.size}")
            loadLatch.countDown()
            return 0 to projectInfo
        } catch (ex: JsonSyntaxException) {
            LogFacade.e(TAG, "load error, json format, JsonSyntaxException, message = ${ex.message}, draftPath = $mDraftPath, \n jsonContent = $jsonContent")
            loadLatch.countDown()
            return -2 to null
        } catch (ex: IOException) {
            loadLatch.countDown()
            LogFacade.e(TAG, "load error, json format, JsonSyntaxException, message = ${ex.message}, draftPath = $mDraftPath, \n jsonContent = $jsonContent")
            return -1 to null
        }
    }

    /**
     * Null when the store's effect list has no effect of panel type music; otherwise
     * DraftFileManager turns the first such effect's source value into a path.
     */
    override val musicPath: String?
        get() = mCache.getEffectList().firstOrNull { it.partPanelType == "music" }?.let {
            DraftFileManager.getMusicPath(it.sourceInfo.value)
        }

    /**
     * Collects effects through the layers in layer order, not from the store's effect list; an
     * effect held by two layers appears twice, e.g. layers [a, b] and [b] give [a, b, b].
     */
    override fun getEffectInfos(): List<CreatorEffectInfo> {
            val effectList = arrayListOf<CreatorEffectInfo>()
            getLayerList().forEach {
                effectList.addAll(it.effectList)
            }
            return effectList
    }

    /**
     * Both the path and the panel type must match; the first hit in layer order wins, and the
     * lookup is logged either way.
     */
    override fun findEffectInfo(effectProjectPath: String, partPanelType: String): CreatorEffectInfo? {
        return getEffectInfos().firstOrNull { it.effectProjectPath == effectProjectPath && it.partPanelType == partPanelType }.also {
            LogFacade.d(TAG, "getEffectInfo: exist = ${it != null}, path = $effectProjectPath, info = $it")
        }
    }

    override fun getLayerList(awaitLoad: Boolean): List<Layer> {
        if (awaitLoad) {
            LogFacade.i(TAG, "getLayerList: await start...")
            // Returns once loadProject has returned on any path, failures included, so an empty
            // list after waiting can mean the load failed.
            loadLatch.await()
            LogFacade.i(TAG, "getLayerList: await finish, return value")
        }
        // toList builds a new list, so later store changes don't alter what the caller iterates,
        // though the Layer objects are still shared.
        return mCache.list.toList()
    }

    override fun getLayer(uuid: String): Layer? {
        return mCache.findLayerByUuid(uuid)
    }

    override fun getLayersByPanelType(panelType: String): List<Layer> {
        return getLayerList().filter { it.panelType == panelType }
    }
}
