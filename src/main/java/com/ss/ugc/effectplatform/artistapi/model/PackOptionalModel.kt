/*
 * Holds a nullable needFavoriteInfo flag, where null stays distinct from false.
 */
package com.ss.ugc.effectplatform.artistapi.model

class PackOptionalModel(
    var needFavoriteInfo: Boolean? = null
)
