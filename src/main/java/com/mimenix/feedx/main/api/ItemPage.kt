package com.mimenix.feedx.main.api

import com.mimenix.feedx.FeedApiAction

/**
 * One page of a list: its items, the cursor of the next page and whether there is one, the search
 * it answers (if any) and the kind of list it belongs to.
 */
data class ItemPage<T>(
    val newCursor: String,
    val hasMore: Boolean,
    val list: List<T>,
    val searchId: String = "",
    val itemType: FeedApiAction = FeedApiAction.NONE
) {

    /** A paged answer of the server, turned into a page. */
    interface Response<T> {
        fun asSimpleResponse(offset: Long, itemType: FeedApiAction, logId: String): ItemPage<T>
    }
}
