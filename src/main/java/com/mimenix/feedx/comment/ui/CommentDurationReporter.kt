/*
 * Sends one comment_duration event for a comment. It takes the author and template ids from the
 * feed in the current comment state, and the display time from the supplied map.
 */
package com.mimenix.feedx.comment.ui

import com.mimenix.feedx.EventReporter
import com.mimenix.feedx.comment.bean.CommentItem
import com.mimenix.feedx.comment.model.CommentState

class CommentDurationReporter(
        private val item: CommentItem,
        private val fragment: FeedCommentFragment,
        private val map: Map<String, Any?>
) : (CommentState) -> Unit {

    /* invoke */
    override operator fun invoke(it: CommentState) {

        // Top-level comments report "none" as parent id. If the map has no display_duration,
        // toString on null sends "null".
        EventReporter.onEvent("comment_duration", mapOf(
                "comment_id" to item.id.toString(),
                "parent_comment_id" to if (item.isReply) item.parentId.toString() else "none",
                "uid" to it.feed.author.id.toString(),
                "template_id" to it.feed.id.toString(),
                "duration" to map["display_duration"].toString()
        ))
    }
}
