/*
 * One link entry from the config; type, format and path may each be null.
 */
package com.bytedance.effect.data

import androidx.annotation.Keep

@Keep
data class EffectConfigLinkInfo(
    val type: String? = null,
    val format: String? = null,
    val path: String? = null
)
