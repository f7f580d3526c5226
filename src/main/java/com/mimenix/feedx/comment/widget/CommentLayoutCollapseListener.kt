package com.mimenix.feedx.comment.widget

/** Told when the comment panel has been dragged down far enough to close. */
interface CommentLayoutCollapseListener {
    fun onCollapse()
}
