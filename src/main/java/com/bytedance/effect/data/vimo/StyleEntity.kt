/*
 * Describes one style item as Gson reads it from JSON. Each property's backing field is bound to a
 * snake_case key through @SerializedName. Nested objects, such as the icon, author, statistics,
 * file URL and hint info, map to their own entity classes.
 */
package com.bytedance.effect.data.vimo

import com.bytedance.effect.data.replicate.MediaType
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use. Keys
 * missing from the JSON then keep these defaults. For example, a missing media_type leaves
 * mediaType at MediaType.PIC.value, and missing list keys leave empty lists rather than null.
 */
data class StyleEntity(
    @field:SerializedName("id")
    var id: String = "",
    @field:SerializedName("status")
    var status: Int = 0,
    @field:SerializedName("item_type")
    var itemType: Int = 0,
    @field:SerializedName("title")
    var title: String? = null,
    @field:SerializedName("description")
    var description: String? = null,
    @field:SerializedName("icon")
    var icon: IconEntity? = null,
    @field:SerializedName("statistic")
    var statistic: StatisticEntity? = null,
    @field:SerializedName("style_url")
    var styleUrl: String? = null,
    @field:SerializedName("author")
    var author: AuthorEntity? = null,
    @field:SerializedName("interaction")
    var interaction: InteractionEntity? = null,
    @field:SerializedName("create_time")
    var createTime: Long = 0,
    @field:SerializedName("cover_list")
    var coverList: List<CoverListEntity>? = null,
    @field:SerializedName("category_list")
    var categoryList: List<Long>? = ArrayList(),
    @field:SerializedName("extra")
    var extra: String? = null,
    @field:SerializedName("effect_info")
    var effectInfo: LokiEffectInfo? = null,
    @field:SerializedName("file_url")
    var fileUrl: FileUrlEntity = FileUrlEntity(),
    @field:SerializedName("hint_info")
    var hintInfo: HintInfoEntity = HintInfoEntity(),
    @field:SerializedName("media_type")
    var mediaType: Int = MediaType.PIC.value,
    @field:SerializedName("inhouse_subscript_list")
    var subscriptList: List<String>? = ArrayList()
)
