/*
 * Holds an entry's comment count, defaulting to 0, and is Serializable.
 */
package com.mimenix.feedx.main.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class Interaction(
    @SerializedName("comment_count")
    val commentCount: Long = 0
) : Serializable {
    companion object {
        /**
         * Shared default that FeedItem uses for interaction.
         */
        val emptyInteraction = Interaction()
    }
}
