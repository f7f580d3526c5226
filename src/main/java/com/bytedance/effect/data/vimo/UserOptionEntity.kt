/*
 * Holds one user option that Gson reads from the aweme_profile_entrance flag.
 */
package com.bytedance.effect.data.vimo

import com.google.gson.annotations.SerializedName

data class UserOptionEntity(
    @field:SerializedName("aweme_profile_entrance")
    var isAwemeProfileEntrance: Boolean = false
)
