/*
 * Pairs an Effect with its use count; both are nullable, so readers must null-check.
 */
package com.ss.ugc.effectplatform.model

import androidx.annotation.Keep
import com.ss.android.ugc.effectmanager.effect.model.Effect

@Keep
data class MaterialModel(
    var use_count: Long? = null,
    var sticker_data: Effect? = null
)
