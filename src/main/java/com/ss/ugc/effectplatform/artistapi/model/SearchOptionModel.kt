/*
 * Holds a nullable sticker_type for search options, which is null by default.
 */
package com.ss.ugc.effectplatform.artistapi.model

class SearchOptionModel(
    var sticker_type: Int? = null
)
