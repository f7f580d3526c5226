/*
 * Pairs text content with sticker defaults, where textDefaultParams may be null.
 */
package com.bytedance.ve.config

import androidx.annotation.Keep

@Keep
data class StickerTextParams(
    val textParams: TextParams = TextParams(),
    val textDefaultParams: TextDefaultParams? = null
)
