/*
 * DiffUtil callback for the adapter's mixed list of CommentItem rows, Reply expand rows and
 * CommentTextItem footer rows. Items of different types never match, so a row that changes type is
 * diffed as a removal plus an insertion. Identity uses id, commentId or textResId depending on the
 * type, and the content checks compare only selected fields.
 */
package com.mimenix.feedx.comment

import androidx.recyclerview.widget.DiffUtil
import com.mimenix.feedx.comment.bean.CommentItem
import com.mimenix.feedx.comment.bean.CommentTextItem
import com.mimenix.feedx.comment.bean.Reply

class CommentDiff : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is CommentItem && newItem is CommentItem -> oldItem.id == newItem.id
            oldItem is Reply && newItem is Reply -> oldItem.commentId == newItem.commentId
            oldItem is CommentTextItem && newItem is CommentTextItem -> oldItem.textResId == newItem.textResId
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is CommentItem && newItem is CommentItem -> {
                // A top-level comment compares content, time and author, and a reply also compares
                // replyToUser. A pair that is neither both FIRST_COMMENT nor both replies falls to
                // false and is always rebound.
                if (oldItem.commentType == CommentItem.CommentType.FIRST_COMMENT && newItem.commentType == CommentItem.CommentType.FIRST_COMMENT) {
                    oldItem.content == newItem.content
                        && oldItem.publishTime == newItem.publishTime
                        && oldItem.user == newItem.user
                } else if (oldItem.isReply && newItem.isReply) {
                    oldItem.content == newItem.content
                        && oldItem.publishTime == newItem.publishTime
                        && oldItem.user == newItem.user
                        && oldItem.replyToUser == newItem.replyToUser
                } else {
                    false
                }
            }
            oldItem is Reply && newItem is Reply -> {
                // replyList is not compared, so new replies alone do not rebind the expand row;
                // only changes to its counts and its loading or cache flags do.
                oldItem.hasMore == newItem.hasMore
                    && oldItem.leftCount == newItem.leftCount
                    && oldItem.totalCount == newItem.totalCount
                    && oldItem.fromCache == newItem.fromCache
                    && oldItem.isLoading == newItem.isLoading
            }
            oldItem is CommentTextItem && newItem is CommentTextItem -> oldItem.textResId == newItem.textResId
            else -> false
        }
    }

}
