/*
 * Collects per-category counts of filters, effects, stickers, texts, makeup, adjustments, faces
 * and layers; data-class equality covers every constructor field, private ones included.
 */
package com.lorsavia.lite.creator.bean

data class LayerInfo(
    val filterCount: Int,
    val effectCount: Int,
    val followStickerCount: Int,
    val frontStickerCount: Int,
    val facialStickerCount: Int,
    val makeupCount: Int,
    val layerCount: Int,
    private val makeupName: String,
    private val makeupId: Long,
    val isLayerSortChange: Boolean,
    val followTextCount: Int,
    val frontTextCount: Int,
    val facialTextCount: Int,
    val isDepth: Int,
    val adjustCount: Int,
    val faceCount: Int,
)
