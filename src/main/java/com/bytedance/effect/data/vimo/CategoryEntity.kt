/*
 * Gson model of a category, where the id and display name default to non-null strings when their
 * keys are missing.
 */
package com.bytedance.effect.data.vimo

import com.google.gson.annotations.SerializedName

data class CategoryEntity(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("display_name")
    var displayName: String = ""
)
