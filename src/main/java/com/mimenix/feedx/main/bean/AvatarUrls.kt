/*
 * Gson-bound set of large, medium and small avatar URLs, each empty when absent, with one shared
 * empty instance that serves as Author's default.
 */
package com.mimenix.feedx.main.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class AvatarUrls(
    @SerializedName("avatar_url_large") val avatarUrlLarge: String = "",
    @SerializedName("avatar_url_medium") val avatarUrlMedium: String = "",
    @SerializedName("avatar_url_small") val avatarUrlSmall: String = "") : Serializable {
    companion object {
        private val EmptyAvatarUrls = AvatarUrls()

        fun getEmptyAvatarUrls() = AvatarUrls.EmptyAvatarUrls
    }
}
