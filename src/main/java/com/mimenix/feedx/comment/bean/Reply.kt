/*
 * Holds a comment's replies and their paging state. Fields with no serialized name map by Kotlin
 * name, and the expand checks combine hasMore with the count of unloaded replies.
 */
package com.mimenix.feedx.comment.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Reply(
        //回复总数
        @SerializedName("total_count")
        val totalCount: Long = 0L,
        //是否还有更多
        @SerializedName("has_more")
        val hasMore: Boolean = false,
        //回复列表
        @SerializedName("reply_list")
        val replyList: List<CommentItem> = emptyList(),
        //评论id
        val commentId: Long = 0L,
        //游标
        val cursor: Long = 0L,
        //是否从缓存中获取
        val fromCache: Boolean = false,
        //是否正在加载
        val isLoading: Boolean = false,
) : Serializable {

    /**
     * With totalCount 10 and three loaded replies, this gives 7.
     */
    val leftCount: Long
        get() = totalCount - replyList.size

    /**
     * totalCount above 1 makes this true even when every reply is already loaded.
     */
    fun canExpand() : Boolean = hasMore || leftCount > 0L || totalCount > 1L

    fun hasExpand() : Boolean = !hasMore || leftCount <= 0L

    companion object {
        private val EmptyReply = Reply()

        fun getEmptyReply(): Reply = EmptyReply
    }
}
