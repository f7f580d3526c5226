/*
 * Holds one effect's data as read from JSON by Gson, where each annotated property takes the value
 * of the snake_case key named in its annotation, and requirements and tags match keys of their own
 * name.
 */
package com.bytedance.effect.data.vimo

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON keep these values, such as an empty
 * FileUrlEntity for file_url.
 */
data class LokiEffectInfo(
    @SerializedName("effect_id")
    var effectId: String? = null,
    @SerializedName("effect_type")
    var effectType: Int = 0,
    @SerializedName("is_busi")
    var isBusi: Boolean = false,
    @SerializedName("model_names")
    var modelNames: String? = null,
    var requirements: List<String>? = null,
    @SerializedName("resource_id")
    var resourceId: String? = null,
    @SerializedName("sdk_extra")
    var sdkExtra : String? = null,
    @SerializedName("system_list")
    var systemList: List<String>? = null,
    var tags: List<String>? = null,
    @SerializedName("tags_updated_at")
    var tagsUpdatedAt: String? = null,
    @SerializedName("types")
    var types: List<String>? = null,
    @SerializedName("file_url")
    var urlTypeEntity: FileUrlEntity = FileUrlEntity()
)
