/*
 * Builds or reuses CreatorEffectInfo records for downloaded effects, built-in animations and local
 * files. Each builder asks the EffectHandler for an info by path and panel type, and builds a new
 * record only when that returns null. The extensions fall back to EffectDataManager lookups by
 * effectID when stored label fields are empty, and check layers for lower-resolution effects.
 */
package com.lorsavia.lite.creator.draft

import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectInfo2
import com.lorsavia.lite.creator.preview.AnimationTypes
import com.lemon.dataprovider.sticker.EffectCacheWarmer
import com.lm.components.utils.MiscUtils
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.EffectHandler
import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectSourceInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lemon.faceu.plugin.vecamera.service.style.telemetry.UuidGenerator

fun createEffectInfo(
    queryHandler: EffectHandler,
    effectInfo: EffectInfo2,
    draftPanelType: String,
): CreatorEffectInfo {
    // The "flower" and "fonts" effect panels override the caller's panel type, so a "fonts" effect
    // is looked up and stored under "textFont"; any other panel keeps draftPanelType.
    var panel = draftPanelType
    when (effectInfo.panel) {
        "flower" -> {
            panel = "textSuit"
        }
        "fonts" -> {
            panel = "textFont"
        }
    }
    val info = queryHandler.getCreatorEffectInfo(effectInfo.unzipPath, panel)
    if (info == null) {
        val newInfo = CreatorEffectInfo().apply {
            uuid = UuidGenerator.newUuid()
            partPanelType = panel
            sourceInfo = buildSourceInfo(effectInfo)
            effectProjectPath = effectInfo.unzipPath
            resourceID = effectInfo.downloadUrl
            effectID = effectInfo.effectId
            name = effectInfo.displayName
            labelId = effectInfo.categoryId
            labelName = effectInfo.categoryName
            modelNames = effectInfo.modelNames
            modelRequirement = effectInfo.modelRequirement
            // A positive artistId replaces the download URL as resourceID, so artistId 42 gives
            // resourceID "42".
            if (effectInfo.artistId > 0) {
                resourceID = effectInfo.artistId.toString()
            }
        }
        // 效果 ID 为 -200001 时不记录 effectID 和 resourceID
        if (effectInfo.effectId == "-200001") {
            newInfo.effectID = ""
            newInfo.resourceID = ""
        }
        return newInfo
    }
    return info
}

fun createAnimationInfo(
    queryHandler: EffectHandler,
    animType: AnimationTypes.AnimationType,
): CreatorEffectInfo {
    // animName must be present in the names map for animType, or the !! below throws; the new
    // record takes the type's own uuid rather than a fresh one.
    val path = AnimationTypes.getAnimationPath(animType)
    val animName = AnimationTypes.getAnimationNames()[animType]
    val info = queryHandler.getCreatorEffectInfo(path, "animation")
    if (info == null) {
        val newInfo = CreatorEffectInfo().apply {
            uuid = animType.uuid
            partPanelType = "animation"
            effectProjectPath = path
            sourceInfo = CreatorEffectSourceInfo(
                "local",
                "buildInAnimationItemName",
                animName!!
            )
        }
        return newInfo
    }
    return info
}

fun createLocalInfo(
    queryHandler: EffectHandler,
    absolutePath: String,
    relativePath: String,
    draftPanelType: String,
): CreatorEffectInfo {
    // Local records are looked up by absolute path, while the relative path is kept as both the
    // source value and iconURL.
    val info = queryHandler.getCreatorEffectInfo(absolutePath, draftPanelType)

    if (info == null) {
        val newInfo = CreatorEffectInfo().apply {
            uuid = UuidGenerator.newUuid()
            partPanelType = draftPanelType
            sourceInfo = CreatorEffectSourceInfo(
                "local",
                "relativePath",
                relativePath,
            )
            effectProjectPath = absolutePath
            iconURL = relativePath
        }
        return newInfo
    }

    return info
}

private fun buildSourceInfo(
    effectInfo: EffectInfo2
): CreatorEffectSourceInfo {
    // Order matters: a "search" panel effect gets "artist" even if its id equals the system font's
    // id.
    return when {
        effectInfo.panel == "search" -> CreatorEffectSourceInfo("artist")
        effectInfo.effectId == EffectCacheWarmer.systemFont.effectId -> CreatorEffectSourceInfo("text", "systemFont")
        else -> CreatorEffectSourceInfo("net")
    }
}

/**
 * A stored labelId is parsed without any lookup; an empty one falls back to the category id of the
 * effect found by effectID.
 */
fun CreatorEffectInfo.getLabelIdWithCache(): Long {
    if (labelId.isNotEmpty()) {
        return MiscUtils.parseLongOrZero(labelId)
    }
    return MiscUtils.parseLongOrZero(EffectDataManager.getEffectById(effectID)?.categoryId)
}

fun CreatorEffectInfo.getLabelNameWithCache(): String {
    if (labelName.isNotEmpty()) {
        return labelName
    }
    return EffectDataManager.getEffectById(effectID)?.categoryName ?: ""
}

/**
 * Only layers with panel type "filter" or "effect" are checked, and the result is true at the
 * first effect whose unzip info is marked lower-resolution; effects not found by id are skipped,
 * and an empty list gives false.
 */
fun List<Layer>.isUseLowerResolution(): Boolean {
    filter {
        it.panelType == "filter" || it.panelType == "effect"
    }.forEach {
        it.effectList.forEach { effect ->
            EffectDataManager.getEffectById(effect.effectID)?.unzipInfo?.let { unzipInfo ->
                if (unzipInfo.isLowerResolutionEffect) {
                    return true
                }
            }
        }
    }
    return false
}
