/*
 * Heycan asset metadata: platform, type, single and big sizes, with frame count defaulting to one.
 */
package com.bytedance.effect.data

import androidx.annotation.Keep

@Keep
data class HeycanInfo(
        val platform: Int = 0,
        val type: String = "Unknown",
        val singleWidth: Int = 0,
        val singleHeight: Int = 0,
        val bigWidth: Int = 0,
        val bigHeight: Int = 0,
        val frameCount: Int = 1,
)
