package com.mimenix.feedx.comment.model

import com.bytedance.jedi.arch.Async
import com.bytedance.jedi.arch.State
import com.bytedance.jedi.arch.Uninitialized
import com.mimenix.feedx.comment.bean.CommentItem
import com.mimenix.feedx.main.bean.FeedItem

/**
 * The comments of one template: the list shown and its paging (cursor, hasMore, totalCount), the
 * comment to open at (commentId), and the requests of the list and of sticking a comment.
 */
data class CommentState(
    val feed: FeedItem = FeedItem.getEmptyFeedItem(),
    val commentId: Long = 0L,
    val categoryId: String = "",
    val needRefresh: Boolean = false,
    val isRefresh: Boolean = false,
    val isFirstLoading: Boolean = false,
    val request: Async<List<CommentItem>> = Uninitialized,
    val list: List<CommentItem> = emptyList(),
    val hasMore: Boolean = false,
    val cursor: Long = 0L,
    val totalCount: Long = 0L,
    val stickRequest: Async<CommentItem> = Uninitialized,
    val unstickRequest: Async<CommentItem> = Uninitialized,
    val item: Async<CommentItem> = Uninitialized,
    val updatedItem: Async<CommentItem> = Uninitialized,
    val showKeyboard: Boolean = false
) : State {

    /** The next request loads the first page. */
    val isFirstPage: Boolean get() = cursor == 0L

    /** A first page can be loaded again from the top. */
    val canRefresh: Boolean get() = isFirstPage

    /** A request of a later page is running. */
    val isLoadMore: Boolean get() = isFirstLoading && !isRefresh

    /** The viewer wrote the template. */
    val isAuthor: Boolean get() = feed.author.isMe
}

/** One comment row: its comment and the request of liking or unliking it. */
data class CommentItemState(
    val item: CommentItem = CommentItem.getEmptyCommentItem(),
    val async: Async<CommentItem> = Uninitialized
) : State
