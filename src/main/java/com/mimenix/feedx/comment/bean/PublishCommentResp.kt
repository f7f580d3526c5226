/*
 * The commentItem field has no serialized name, so Gson maps it by its Kotlin name.
 */
package com.mimenix.feedx.comment.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PublishCommentResp(
        //评论id
        @SerializedName("comment_id")
        val commentId: Long = 0,

        val commentItem: CommentItem = CommentItem.getEmptyCommentItem()
) : Serializable
