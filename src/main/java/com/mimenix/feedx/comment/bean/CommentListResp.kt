/*
 * Holds one page of a comment-list response. Because every field has a default, any field missing
 * from the JSON falls back to zero, false or an empty list.
 */
package com.mimenix.feedx.comment.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CommentListResp(
        //新游标
        @SerializedName("new_cursor")
        val newCursor: Long = 0L,
        //评论总数
        @SerializedName("total_count")
        val totalCount: Long = 0L,
        //是否还有下一页
        @SerializedName("has_more")
        val hasMore: Boolean = false,
        //评论列表
        @SerializedName("comment_list")
        val commentList: List<CommentItem> = emptyList()
) : Serializable
