package com.lemon.dataprovider.creator

/**
 * The creator panels: the panel name the effect platform knows each by, and the detail type its
 * effects carry.
 */
enum class EffectPanel(val panelName: String, val detailType: Int) {
    FILTER("creator-filter", 41),
    STICKER("creator-sticker", 40),
    SPECIAL("creator-effects", 42),
    MAEKUP("creator-makeup", 43),
    STICKER_FACE("sticker-face", 44),
    STICKER_FOLLOW_FACE("sticker-follow", 45),
    FLOWER_TEXT("flower", 46),
    FONT("fonts", 47),
    FACE("creator-face", 1)
}
