package com.mimenix.feedx.comment

/**
 * Receives what is done to a comment row: a like, a reply, the more menu, a report of how long
 * it was shown, expanding its replies, or a tap on its writer. extras carries the comment
 * ("comment_item"), the reply block ("reply_item"), the writer ("author_id") or the display time
 * ("display_duration").
 */
interface CommentActionListener {

    enum class CommentActionType {
        LIKE_TYPE, REPLY_TYPE, MORE_TYPE, REPORT_TYPE, UPDATE_TYPE, USER_TYPE
    }

    fun onCommentAction(operationType: CommentActionType, extras: Map<String, Any>?)
}
