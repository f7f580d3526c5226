package com.lorsavia.lite.creator.manager

/**
 * A style's settings as a publish extra carries them (JSON): which sliders its stickers offer
 * ("filter", "makeup").
 */
data class StyleSettingEntity(val settings: Settings = Settings()) {

    data class Settings(val stickerSliders: List<String> = emptyList())
}
