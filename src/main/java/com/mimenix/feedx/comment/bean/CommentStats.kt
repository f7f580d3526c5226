package com.mimenix.feedx.comment.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A comment's counts: its likes, whether the user likes it, and its replies. */
@Keep
data class CommentStats(
    @SerializedName("like_count")
    val likeCount: Long = 0,
    @SerializedName("is_like")
    val isLiked: Boolean = false,
    @SerializedName("reply_count")
    val replyCount: Long = 0
) : Serializable {

    fun withLike(liked: Boolean, count: Long) = copy(isLiked = liked, likeCount = count)

    companion object {
        private val EmptyStats = CommentStats()

        fun getEmptyStats() = EmptyStats
    }
}
