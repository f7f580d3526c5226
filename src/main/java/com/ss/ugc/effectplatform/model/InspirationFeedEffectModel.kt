/*
 * Pairs one InspirationModel with its MaterialModel list; either may be null.
 */
package com.ss.ugc.effectplatform.model

import androidx.annotation.Keep

@Keep
data class InspirationFeedEffectModel(
    var aweme: InspirationModel? = null,
    var materials: List<MaterialModel>? = null
)
