/*
 * Models one comment as Gson reads it from JSON. Its level is worked out from parentId and sibId,
 * and isFirstComment, isReply and isThirdReply all depend on that result. The nested reply holds
 * the loaded child comments. A shared instance with all default values marks an empty item, and
 * isIllegal checks for it.
 */
package com.mimenix.feedx.comment.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.mimenix.feedx.base.bean.BaseBean
import com.mimenix.feedx.main.bean.Author
import com.mimenix.feedx.util.TimeUtils

@Keep
data class CommentItem(
        //评论id
        @SerializedName("comment_id")
        override val id: Long = 0L,
        //评论内容
        @SerializedName("content")
        val content: String = "",
        //发布时间
        @SerializedName("publish_time")
        val publishTime: Long = 0L,
        //评论作者
        @SerializedName("user")
        val user: Author = Author.getEmptyAuthor(),
        //回复列表
        @SerializedName("reply")
        val reply: Reply = Reply.getEmptyReply(),
        //父评论id
        @SerializedName("parent_id")
        val parentId: Long = 0L,
        //兄弟评论id
        @SerializedName("sib_id")
        val sibId: Long = 0L,
        //被回复的人
        @SerializedName("reply_to_user")
        val replyToUser: Author = Author.getEmptyAuthor(),
        //是否置顶
        @SerializedName("is_stick")
        val isStick: Boolean = false,
        //统计信息
        @SerializedName("stats")
        val stats: CommentStats = CommentStats.getEmptyStats()
) : BaseBean() {

    /**
     * Computed on every read, so publishTime is reformatted each time and nothing is cached.
     */
    val timeStr: String
        get() = TimeUtils.format(TimeUtils.defaultPattern(), publishTime)

    enum class CommentType {
        FIRST_COMMENT, //一级评论
        SECOND_COMMENT, //二级评论
        THIRD_COMMENT, //三级评论
        INVALID_COMMENT; //无效评论
    }

    /**
     * sibId is checked before parentId, so parentId=5 with sibId=7 gives THIRD_COMMENT. Both zero
     * gives FIRST_COMMENT, and INVALID_COMMENT is never returned.
     */
    val commentType: CommentType
        get() = when {
            sibId != 0L -> {
                CommentType.THIRD_COMMENT
            }
            parentId != 0L -> {
                CommentType.SECOND_COMMENT
            }
            else -> {
                CommentType.FIRST_COMMENT
            }
        }

    val isFirstComment: Boolean
        get() = commentType == CommentType.FIRST_COMMENT

    /**
     * True for both reply levels, so a caller that needs only direct replies must check
     * isThirdReply too.
     */
    val isReply: Boolean
        get() = commentType == CommentType.SECOND_COMMENT
                || commentType == CommentType.THIRD_COMMENT

    fun isThirdReply(): Boolean {
        return commentType == CommentType.THIRD_COMMENT
    }

    /**
     * Data-class equality compares every constructor property, so any item whose values all equal
     * the defaults counts as illegal, not just the shared instance.
     */
    override fun isIllegal(): Boolean {
        return super.isIllegal() || this == EmptyCommentItem;
    }

    companion object {
        /**
         * Built once from the defaults and returned by getEmptyCommentItem, so empty items can be
         * recognised by equality.
         */
        private val EmptyCommentItem = CommentItem()

        fun getEmptyCommentItem(): CommentItem {
            return EmptyCommentItem
        }
    }
}
