/*
 * Serializable author record mapped from the JSON keys uid, name and avatar_url; EmptyAuthor is
 * one shared all-default instance.
 */
package com.mimenix.feedx.base.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Author(
    @SerializedName("uid")
    val id: Long = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("avatar_url")
    val avatarUrl: String = ""
) : Serializable {

    companion object {
        val EmptyAuthor = Author()
    }
}
