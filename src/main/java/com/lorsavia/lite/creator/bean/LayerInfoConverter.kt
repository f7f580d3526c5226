/*
 * Summarizes a list of draft layers into one LayerInfo by counting each layer's panelType. It also
 * takes the beauty label from the beauty layer and adds the total plus the creation origin from
 * CreatorConfig, then logs the result before returning it.
 */
package com.lorsavia.lite.creator.bean

import com.lorsavia.lite.creator.draft.getLabelIdWithCache
import com.lorsavia.lite.creator.draft.getLabelNameWithCache
import com.lorsavia.lite.creator.preview.CreatorConfig
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lm.components.log.Logger

fun List<Layer>.toLayerInfo(): LayerInfo {
    var effectCount = 0
    var stickerFrontCount = 0
    var stickerFollowCount = 0
    var sticker3dCount = 0
    var filterCount = 0
    var beautyCount = 0
    var textFollowCount = 0
    var textFrontCount = 0
    var text3dCount = 0
    var beautyId: Long = -1
    var beautyName = ""
    var depthCount = 0
    var adjustCount = 0
    var faceCount = 0

    forEach { layer ->
        if (layer.isDepth) {
            depthCount = 1
        }
        // Layers whose panelType matches none of these branches are skipped and add nothing to the
        // total.
        when (layer.panelType) {
            "effect" -> {
                effectCount++
            }
            "stickerFront" -> {
                stickerFrontCount++
            }
            "stickerFollow" -> {
                stickerFollowCount++
            }
            "filter" -> {
                filterCount++
            }
            "beauty" -> {
                // With several beauty layers, the last one that has an effect sets the label;
                // beautyId stays -1 and beautyName stays empty when none has one.
                val effectInfo = layer.effectList.firstOrNull()
                if (effectInfo != null) {
                    beautyName = effectInfo.getLabelNameWithCache()
                    beautyId = effectInfo.getLabelIdWithCache()
                }
                // A flag rather than a counter, so two beauty layers still count once.
                beautyCount = 1
            }
            "sticker3D" -> {
                sticker3dCount++
            }
            "textFollow" -> {
                textFollowCount++
            }
            "textFront" -> {
                textFrontCount++
            }
            "text3D" -> {
                text3dCount++
            }
            "adjust" -> {
                adjustCount++
            }
            "face" -> {
                faceCount++
            }
        }
    }
    // The total sums every per-type count except depthCount; two effect layers and one beauty
    // layer give effectCount 2, beautyCount 1 and total 3.
    val layerInfo = LayerInfo(
        filterCount,
        effectCount,
        stickerFollowCount,
        stickerFrontCount,
        sticker3dCount,
        beautyCount,
        effectCount + stickerFollowCount + stickerFrontCount +
                filterCount + beautyCount + sticker3dCount +
                textFollowCount + textFrontCount + text3dCount + adjustCount + faceCount,
        beautyName,
        beautyId,
        CreatorConfig.createdOrigin(),
        textFollowCount,
        textFrontCount,
        text3dCount,
        depthCount,
        adjustCount,
        faceCount
    )
    Logger.d("LayerInfo", "reportLayerInfo: $layerInfo")
    return layerInfo
}
