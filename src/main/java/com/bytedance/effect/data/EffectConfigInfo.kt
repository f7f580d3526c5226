/*
 * Effect config root pairing a version string with an optional effect section.
 */
package com.bytedance.effect.data

import androidx.annotation.Keep

@Keep
data class EffectConfigInfo(
    val version: String = "",
    val effect: EffectConfigEffectInfo? = null
)
