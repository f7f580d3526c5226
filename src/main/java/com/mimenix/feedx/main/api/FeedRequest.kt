package com.mimenix.feedx.main.api

import com.mimenix.feedx.FeedApiAction
import com.mimenix.feedx.base.bean.BaseBean
import com.mimenix.feedx.information.AuthorInfoType

/** A change asked of the server: what (action) to which item. */
data class FeedRequest<T : BaseBean>(val action: FeedApiAction, val item: T)

/** A change asked of the server for an author; an INFO change names the field (updateType). */
data class ApiRequest<T : BaseBean>(val action: FeedApiAction, val item: T, val updateType: AuthorInfoType = AuthorInfoType.NONE)

/** The server's answer to a change: the item as it is now. */
data class ItemResponse<T : BaseBean>(val item: T)

/** The answer to a request about one item. */
typealias ApiResponse<T> = ItemResponse<T>
