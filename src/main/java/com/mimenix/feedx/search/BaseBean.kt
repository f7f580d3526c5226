package com.mimenix.feedx.search

import com.mimenix.feedx.main.api.ItemPage

/** The data of a search answer: one page of results and the id of the search. */
abstract class BaseBean<T> : ItemPage.Response<T> {
    abstract val cursor: String
    abstract val hasMore: Boolean
    abstract val list: List<T>
    abstract val searchId: String

    override fun asSimpleResponse(offset: Long, itemType: com.mimenix.feedx.FeedApiAction, logId: String): ItemPage<T> =
        ItemPage(cursor, hasMore, list, searchId, itemType)
}
