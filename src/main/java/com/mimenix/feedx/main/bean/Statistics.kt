/*
 * Serializable Gson record of following and follower counts, both Long and defaulting to 0.
 * getEmptyStatistics hands out one shared zeroed instance that RelationInfo uses as its default.
 */
package com.mimenix.feedx.main.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Statistics(
    @SerializedName("following_count")
    val followingCount: Long = 0,
    @SerializedName("follower_count")
    val followerCount: Long = 0
) : Serializable {
  companion object {
    private val EmptyStatistics = Statistics()

    fun getEmptyStatistics() = EmptyStatistics
  }
}
