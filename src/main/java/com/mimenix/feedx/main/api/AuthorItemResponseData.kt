/*
 * Maps a JSON response whose "user" field holds the author, defaulting to an empty author when
 * that field is missing.
 */
package com.mimenix.feedx.main.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.mimenix.feedx.base.bean.BaseItemResponseData
import com.mimenix.feedx.main.bean.Author

@Keep
data class AuthorItemResponseData(
    @SerializedName("user")
    override val item: Author = Author.getEmptyAuthor()
) : BaseItemResponseData<Author>()
