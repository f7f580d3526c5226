/*
 * Gson model of an author, with nested account and user-option objects.
 */
package com.bytedance.effect.data.vimo

import com.google.gson.annotations.SerializedName

/**
 * Gson matches uid and name by field name because they have no annotation, and nullable fields
 * stay null when their key is absent.
 */
data class AuthorEntity(
    var uid: String? = null,
    var name: String? = null,
    @SerializedName("avatar_url")
    var avatarUrl: String? = null,
    @SerializedName("is_creator")
    var isIsCreator: Boolean = false,
    @SerializedName("aweme_info")
    var awemeInfo: AwemeInfoEntity? = null,
    @SerializedName("user_option")
    var userOption: UserOptionEntity? = null
)
