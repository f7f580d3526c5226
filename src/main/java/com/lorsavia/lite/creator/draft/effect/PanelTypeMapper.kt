/*
 * Maps a draft partPanelType to a panel name; "textFont" and "textSuit" map back to the "fonts"
 * and "flower" panels that createEffectInfo maps from.
 */
package com.lorsavia.lite.creator.draft.effect

// PanelTypeMapper: 将草稿中的 partPanelType 映射为面板名称。
object PanelTypeMapper {

    // toPanelName: 未知的 partPanelType 返回空串。
    fun toPanelName(partPanelType: String): String {
        return when (partPanelType) {
            "stickerFront" -> "creator-sticker"
            "beauty" -> "creator-makeup"
            "effect" -> "creator-effects"
            "filter" -> "creator-filter"
            "textFont" -> "fonts"
            "textSuit" -> "flower"
            "sticker3D" -> "sticker-follow"
            "stickerFollow" -> "sticker-face"
            else -> ""
        }
    }
}
