/*
 * A draft record serialized with Gson, where @Expose marks every field; the modifier fields
 * default to null.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft

import com.google.gson.annotations.Expose

data class ProjectInfo(
    @Expose var uuid: String = "",
    @Expose var layers: List<Layer> = emptyList(),
    @Expose var effects: List<CreatorEffectInfo> = emptyList(),
    @Expose var authorInfo: AuthorInfo = AuthorInfo(),
    @Expose var version: Int = 1,
    @Expose var publishDate: Long = System.currentTimeMillis(),
    @Expose var modifierInfo: AuthorInfo? = null,
    @Expose var modifyDate: Long? = null,
)
