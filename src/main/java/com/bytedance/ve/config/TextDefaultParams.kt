package com.bytedance.ve.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Nests the info-sticker defaults under the JSON key info_sticker_default_params, falling back to
 * all-default values.
 */
@Keep
data class TextDefaultParams(
    @SerializedName("info_sticker_default_params")
    val infoStickerDefaultParams: InfoStickerDefaultParams = InfoStickerDefaultParams()
)
