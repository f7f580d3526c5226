/*
 * Carries one user's uid, avatar URL, name and secret uid, mapped from JSON by Gson, with zero or
 * empty defaults for each field.
 */
package com.mimenix.feedx.main.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class AwemeInfo constructor(
        @SerializedName("uid")
        val uid: Long = 0L,
        @SerializedName("avatar_url")
        val avatarUrl: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("secret_uid")
        val secretUid: String = "",
) : Serializable {

    companion object {
        /**
         * One shared all-default instance; getEmptyInstance hands back this same object on every
         * call.
         */
        private val EmptyAwemeInfo = AwemeInfo()

        fun getEmptyInstance(): AwemeInfo = EmptyAwemeInfo
    }
}
