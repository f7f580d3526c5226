/*
 * Maps the JSON fields uid, name, avatar_url, gender and description onto properties, and every
 * property has a default for absent keys.
 */
package com.bytedance.effect.data.replicate

import com.google.gson.annotations.SerializedName

data class AuthorResp(
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("avatar_url")
    val avatarUrl: String = "",
    @SerializedName("gender")
    val gender: Int = 0,
    @SerializedName("description")
    val description: String = "",
)
