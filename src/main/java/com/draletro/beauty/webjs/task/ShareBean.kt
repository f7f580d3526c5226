/*
 * Holds share details as four non-null strings, mapped by @SerializedName to the JSON keys detail,
 * icon, link and title.
 */
package com.draletro.beauty.webjs.task

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShareBean(@SerializedName("detail") val detail: String, @SerializedName("icon") val icon: String, @SerializedName("link") val link: String, @SerializedName("title")
val title: String)
