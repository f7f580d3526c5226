/*
 * True only when the feed in the state reports exactly zero comments. The count is compared as a
 * Long.
 */
package com.mimenix.feedx.comment.ui

import com.mimenix.feedx.comment.model.CommentState

class ZeroCommentCountPredicate : (CommentState) -> Boolean {

    /* invoke */
    override operator fun invoke(it: CommentState): Boolean {

        return it.feed.interaction.commentCount == 0L
    }
}
