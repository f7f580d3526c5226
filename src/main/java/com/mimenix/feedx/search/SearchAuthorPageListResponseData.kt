/*
 * Gson model for one page of author search results, mapping next_cursor, has_more, user_list and
 * search_id onto BaseBean's cursor, hasMore, list and searchId.
 */
package com.mimenix.feedx.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.mimenix.feedx.main.bean.Author

@Keep
data class SearchAuthorPageListResponseData(
    @SerializedName("next_cursor") override val cursor: String = "",
    @SerializedName("has_more") override val hasMore: Boolean = true,
    @SerializedName("user_list") override val list: List<Author> = listOf(),
    @SerializedName("search_id") override val searchId: String = ""
): BaseBean<Author>()
