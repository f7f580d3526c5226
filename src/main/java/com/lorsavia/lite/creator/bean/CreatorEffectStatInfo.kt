package com.lorsavia.lite.creator.bean

/**
 * One entry of a creator look's effect report: which effect a layer uses (its type, id, name and
 * label), whether it follows the look's music, and, for an adjust layer, its adjust bar values.
 * A field the collector does not know stays empty (null for the adjust values).
 */
data class CreatorEffectStatInfo(
    val effect_type: String,
    val sticker_type: String = "",
    val sticker_id: String = "",
    val follow_state: String = "",
    val sticker_name: String = "",
    val sticker_category_name: String = "",
    val sticker_category_id: String = "",
    val adjust_brightness_value: String? = null,
    val adjust_contrast_value: String? = null,
    val adjust_saturation_value: String? = null,
    val adjust_sharpening_value: String? = null,
    val adjust_highlight_value: String? = null,
    val adjust_shadow_value: String? = null,
    val adjust_colour_temperature_value: String? = null,
    val adjust_tone_value: String? = null,
    val adjust_graininess_value: String? = null,
    val adjust_texture_value: String? = null,
    val adjust_fade_value: String? = null
)
