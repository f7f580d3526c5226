/*
 * Holds one page of replies. The list is read from "reply_list" and kept as commentList, and
 * fields missing from the JSON keep their defaults.
 */
package com.mimenix.feedx.comment.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ReplyListResp(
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
        @SerializedName("reply_list")
        val commentList: List<CommentItem> = emptyList()
) : Serializable
