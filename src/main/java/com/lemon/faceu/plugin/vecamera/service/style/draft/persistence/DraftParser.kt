/*
 * Reads a saved draft project file, resolves each of its effects to an output path, drops the
 * effects and layers that fail checks, and returns the trimmed project together with a path map.
 * parseProject drives the work on the IO dispatcher. It decodes the JSON and rejects versions
 * above 1. It then runs the registered handler for every effect at the same time, checks each
 * surviving effect with validateEffect, and checks each layer with validateLayer against the
 * effects that survived. Handlers must be registered through registerInfoHandler before parsing:
 * an effect whose source has no handler is dropped unless its path already holds a non-empty local
 * file. Failures come back as a DraftResult with a negative errorType.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft.persistence

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.DraftPanelTypes
import com.lemon.faceu.plugin.vecamera.service.style.draft.DraftResult
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lemon.faceu.plugin.vecamera.service.style.draft.ProjectInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.validator.CommonLayerValidator
import com.lemon.faceu.plugin.vecamera.service.style.draft.validator.LayerValidator
import com.lemon.faceu.plugin.vecamera.service.style.draft.validator.NoopLayerValidator
import com.lemon.faceu.plugin.vecamera.service.style.draft.validator.SuspendLayerValidator
import com.lemon.faceu.plugin.vecamera.service.style.draft.validator.TextLayerValidator
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class DraftParser {

    /**
     * Handlers keyed by an effect's sourceInfo.source; the map is public and mutable, and Java
     * callers see it as a plain field.
     */
    @JvmField
    val infoHandlers = mutableMapOf<String, SuspendLayerValidator>()

    /**
     * Registering the same source again replaces the earlier handler.
     */
    fun registerInfoHandler(source: String, infoHandler: SuspendLayerValidator) {
        infoHandlers[source] = infoHandler
    }

    /**
     * Maps a layer's panelType to the check run on it and is built on first use. Several panel
     * types share one CommonLayerValidator or one TextLayerValidator instance. A panelType missing
     * here makes validateLayer return -3, which parseProject treats as fatal for the whole
     * project.
     */
    private val validators by lazy {
        val commonValidator = CommonLayerValidator()
        val textValidator = TextLayerValidator()
        mapOf<String, LayerValidator>(
            "filter" to commonValidator,
            "beauty" to commonValidator,
            "effect" to commonValidator,
            "stickerFront" to commonValidator,
            "stickerFollow" to commonValidator,
            "sticker3D" to commonValidator,
            "text3D" to textValidator,
            "textFront" to textValidator,
            "textFollow" to textValidator,
            "adjust" to NoopLayerValidator(),
            "face" to commonValidator
        )
    }

    /**
     * Keeps only the referenced UUIDs found in infoMap, in their original order, and passes those
     * infos to the panel's validator. On failure the result's errorType is overwritten with -20,
     * so parseProject drops just this layer. On success the layer's own UUID list is rewritten in
     * place: references [a, b, c] with only a and c present become [a, c].
     */
    fun validateLayer(
        layer: Layer,
        infoMap: Map<String, CreatorEffectInfo>
    ): DraftResult<String> {
        // 筛选出存在的effects
        val existInfo = layer.referEffectUUIDs.filter { infoMap.containsKey(it) }
        // The non-null assertion holds because the filter above kept only keys present in the map.
        val infoList = existInfo.map { infoMap[it]!! }.toList()

        val validator = validators[layer.panelType]
        if (validator != null) {
            val validateRet = validator.validate(layer, infoList)
            if (!validateRet.success) {
                validateRet.errorType = -20
                return validateRet
            }

            layer.referEffectUUIDs.run {
                clear()
                addAll(infoList.map { it.uuid })
            }

            return validateRet
        }

        return DraftResult(false, errorMessage = "layer($layer) validator not exist, need update version", errorType = -3)
    }

    /**
     * lazyOf wraps a value that is already built, so this Gson is created along with the parser.
     * Null serialization and disabled HTML escaping only affect JSON written through it.
     */
    val gson: Gson by lazyOf(
        GsonBuilder()
            .serializeNulls()
            .disableHtmlEscaping()
            .create()
    )

    /**
     * projectPath is used only in log messages; content is the path of the draft file that is
     * actually read.
     */
    suspend fun parseProject(
        projectPath: String,
        content: String
    ): DraftResult<DraftParserResult> = withContext(Dispatchers.IO) {
        val start = System.currentTimeMillis()
        val draftFile = File(content)
        if (!draftFile.exists()) {
            LogFacade.e(TAG, "parse fail, file not exist, projectPath = $projectPath")
            return@withContext DraftResult(false, errorMessage = "project file not exist", errorType = -4)
        }

        // 读取草稿内容
        val projectStr = draftFile.readText()
        // Only JsonParseException is caught; Gson returns null for empty input, and the null check
        // below catches that case.
        val projectInfo = try {
            gson.fromJson(projectStr, ProjectInfo::class.java)
        } catch (e: JsonParseException) {
            null
        }
        if (projectInfo == null) {
            LogFacade.e(TAG, "parse fail, project content invalid, projectPath = $projectPath")
            return@withContext DraftResult(false, errorMessage = "project file invalid", errorType = -4)
        }

        // 版本校验
        if (projectInfo.version > 1) {
            return@withContext DraftResult(false, errorMessage = "version not support", errorType = -3)
        }

        val effectInfoList = mutableListOf<CreatorEffectInfo>()
        val pathMap = mutableMapOf<String, String>()

        // 特效和对应layer的映射关系
        val effectLayerMap = projectInfo.layers.fold(mutableMapOf<String, Layer>()) { acc, layer ->
            layer.referEffectUUIDs.forEach { effectUUID ->
                acc[effectUUID] = layer
            }
            acc
        }
        // 过滤【资源已失效】
        var effectErrorStock = false
        // 解析effectInfo并收集产物路径
        projectInfo.effects.map { effectInfo ->
            async {
                // 优先使用本地内容作为产物路径
                if (isCachedFile(effectInfo.effectProjectPath)) {
                    LogFacade.i(TAG, "parse: effect handle success, by local file cache. effectInfo = $effectInfo")
                    return@async Pair(effectInfo, mutableMapOf(effectInfo.effectProjectPath to effectInfo.effectProjectPath))
                }

                // 解析特效类型
                val source = effectInfo.sourceInfo.source
                val validator = infoHandlers[source]
                if (validator == null) {
                    LogFacade.e(TAG, "parse: effect handle fail, info handler not found. effectInfo = $effectInfo")
                    return@async null
                }

                val beginTime = System.currentTimeMillis()

                val layer = effectLayerMap[effectInfo.uuid]
                // layer is null when no layer references this effect.
                val validateRet = validator.validate(effectInfo, layer)
                // The flag is only ever set to true, so any effect reporting -7, failed or not,
                // keeps it set. It decides between -7 and -6 when nothing survives.
                if (validateRet.errorType == -7) effectErrorStock = true
                if (!validateRet.success) {
                    LogFacade.e(TAG, "parse: effect handle fail, info handle result fail. errorMessage = ${validateRet.errorMessage}. effectInfo = $effectInfo")
                    return@async null
                }
                LogFacade.i(TAG, "parse: effect handle success, cost = ${System.currentTimeMillis() - beginTime}ms, sourceInfo = ${effectInfo.sourceInfo}, result = ${validateRet.result}")

                val map = mutableMapOf<String, String>()
                // The handler's result is the resolved output path, so a successful handler must
                // return a non-null result.
                map[effectInfo.effectProjectPath] = validateRet.result!!
                // For example, a result of "a/b/c.pkg" also adds the entry "c.pkg" to "c.pkg".
                if (effectInfo.sourceInfo.type == "relativePath") {
                    // 相对路径的特效,额外存储一份末级路径映射
                    val pathKey = validateRet.result!!.substringAfterLast('/')
                    map[pathKey] = pathKey
                }
                Pair(effectInfo, map)
            }
        }.awaitAll().forEach {
            if (it == null) return@forEach
            effectInfoList.add(it.first)
            // Later effects overwrite earlier ones that produced the same key.
            pathMap.putAll(it.second)
        }

        // 删除无效特效
        val iterator = effectInfoList.toList().withIndex()
        iterator.forEach { indexValue ->
            val result = validateEffect(indexValue.value)
            // An errorType of 0 keeps the effect and -21 removes it. Any other code ends the whole
            // parse with that code, such as the -3 that validateEffect gives for an unknown
            // partPanelType.
            when (result.errorType) {
                0 -> {
                    // do nothing
                }
                -21 -> {
                    LogFacade.w(TAG, "info validate fail, remove info, msg = ${result.errorMessage}")
                    // 移除该特效
                    effectInfoList.removeAt(indexValue.index)
                }
                else -> {
                    LogFacade.e(TAG, "info validate error, msg = ${result.errorMessage}")
                    // 解析错误
                    return@withContext DraftResult(false, errorMessage = result.errorMessage, errorType = result.errorType)
                }
            }
        }

        // [UUID, Effect]字典
        val effectUUIDMap = effectInfoList.associate { it.uuid to it }

        // 过滤无效layer
        val validLayers = mutableListOf<Layer>()
        // -3 aborts the parse, -20 drops the layer, and 0 keeps it; a layer with any other code is
        // neither kept nor reported.
        projectInfo.layers.forEach { layer ->
            val result = validateLayer(layer, effectUUIDMap)
            when (result.errorType) {
                -3 -> {
                    LogFacade.e(TAG, "validate layer fail, need update version")
                    return@withContext DraftResult(
                        false,
                        errorMessage = result.errorMessage,
                        errorType = result.errorType
                    )
                }
                -20 -> {
                    LogFacade.w(TAG, "validate layer fail, msg = ${result.errorMessage}")
                    // 无效的layer,直接丢弃
                }
                0 -> {
                    validLayers.add(layer)
                }
            }
        }

        // 是否有保留音乐特效
        val musicEffect = effectInfoList.firstOrNull { it.partPanelType == "music" }
        if (validLayers.isEmpty() && musicEffect == null) {
            // If the project listed effects but none survived, the code is -7 when any handler
            // reported -7, otherwise -6. Every other empty case gives -4, such as a project with
            // no effects, or one whose effects survived while all its layers failed.
            val errorCode: Int = when {
                projectInfo.effects.isNotEmpty() && effectInfoList.isEmpty() -> {
                    //  工程包含特效,但解析后特效不存在
                    if (effectErrorStock) {
                        -7
                    } else {
                        -6
                    }
                }
                else -> -4
            }
            LogFacade.e(TAG, "parse fail, layer empty.")
            return@withContext DraftResult(false, errorMessage = "layer empty", errorType = errorCode)
        }

        // 更新ProjectInfo
        projectInfo.copy(
            layers = validLayers,
            effects = effectInfoList
        ).let {
            // Compares counts only, so the flag is true exactly when some layer or effect was
            // dropped.
            val isProjectChange = validLayers.size != projectInfo.layers.size
                    || effectInfoList.size != projectInfo.effects.size

            LogFacade.i(TAG, "parse success, cost = ${System.currentTimeMillis() - start}ms, isProjectChange = $isProjectChange\n " +
                    "src[layerSize, effectSize] = [${projectInfo.layers.size}, ${projectInfo.effects.size}]\n " +
                    "dst[layerSize, effectSize] = [${validLayers.size}, ${effectInfoList.size}]")

            DraftResult(
                true, DraftParserResult(
                    it,
                    pathMap,
                    isProjectChange = isProjectChange
                )
            )
        }
    }

    /**
     * Accepts an effect only when its partPanelType is one of DraftPanelTypes.allTrackTypes;
     * otherwise it returns -3, which stops parseProject.
     */
    fun validateEffect(effectInfo: CreatorEffectInfo): DraftResult<String> {
        if (effectInfo.partPanelType !in DraftPanelTypes.allTrackTypes) {
            return DraftResult(false, errorMessage = "info#partPanelType not exist, info = $effectInfo", errorType = -3)
        }

        return DraftResult(true)
    }

    /**
     * True only for an existing file whose length is above zero, so an empty leftover file still
     * goes through its handler.
     */
    fun isCachedFile(path: String): Boolean {
        return File(path).let { it.exists() && it.length() > 0 }
    }

    companion object {
        private const val TAG = "DraftParser"
    }
}
