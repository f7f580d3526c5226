package com.mimenix.feedx.comment.bean

/** A row of plain text under the comments (the string resource textResId). */
data class CommentTextItem(val textResId: Int)
