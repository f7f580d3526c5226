package com.mimenix.feedx.follow

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.mimenix.feedx.main.bean.Author
import java.io.Serializable

/**
 * One relation entry, which wraps the author under "user". Author.getEmptyAuthor() is used when it is
 * absent.
 */
@Keep
data class FollowItemData(
    @SerializedName("user")
    val user: Author = Author.getEmptyAuthor()
): Serializable
