/*
 * Lookup tables for panels: mapDraftPanelType turns a draft's panel type into a panel name, and
 * adjustParams holds one EffectValueBar per internal adjustment key. Each bar gets an empty first
 * argument, repeats its key as the second, and is passed 0f and 1f. Its last argument is -1f for
 * six keys and 0f for the other five.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.panel

import com.lemon.faceu.plugin.vecamera.service.style.core.data.EffectValueBar

object PanelConfig {
    fun mapDraftPanelType(draftPanelType: String): String {
        // Both textFront and textFollow map to text, faceDistortion keeps its own name, and any
        // unknown type yields an empty string.
        return when (draftPanelType) {
            "adjust" -> "adjustment"
            "filter" -> "lutFilter"
            "textFront" -> "text"
            "text3D" -> "text3d"
            "face" -> "faceReshape"
            "sticker3D" -> "sprite3D"
            "faceDistortion" -> "faceDistortion"
            "textFollow" -> "text"
            else -> ""
        }
    }

    // 特效调节参数
    val adjustParams = mapOf(
        "_internal_adjust_brightness" to EffectValueBar("", "_internal_adjust_brightness", 0f, 1f, -1f),
        "_internal_adjust_contrast" to EffectValueBar("", "_internal_adjust_contrast", 0f, 1f, -1f),
        "_internal_adjust_saturation" to EffectValueBar("", "_internal_adjust_saturation", 0f, 1f, -1f),
        "_internal_adjust_sharp" to EffectValueBar("", "_internal_adjust_sharp", 0f, 1f, 0f),
        "_internal_adjust_highlight" to EffectValueBar("", "_internal_adjust_highlight", 0f, 1f, -1f),
        "_internal_adjust_shadow" to EffectValueBar("", "_internal_adjust_shadow", 0f, 1f, 0f),
        "_internal_adjust_temperature" to EffectValueBar("", "_internal_adjust_temperature", 0f, 1f, -1f),
        "_internal_adjust_tone" to EffectValueBar("", "_internal_adjust_tone", 0f, 1f, -1f),
        "_internal_adjust_grain" to EffectValueBar("", "_internal_adjust_grain", 0f, 1f, 0f),
        "_internal_adjust_texture" to EffectValueBar("", "_internal_adjust_texture", 0f, 1f, 0f),
        "_internal_adjust_fade" to EffectValueBar("", "_internal_adjust_fade", 0f, 1f, 0f)
    )
}
