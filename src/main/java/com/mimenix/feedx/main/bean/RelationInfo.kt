/*
 * Holds the Gson-mapped relation code, follower statistics and a followed flag in a serializable
 * record. The raw code is private and is read only through relation, which turns it into a
 * FollowState. Statistics default to the shared instance from Statistics.
 */
package com.mimenix.feedx.main.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class RelationInfo(
    @SerializedName("relation_type")
    private val _relation: Int = 0,
    @SerializedName("statistics")
    val statistics: Statistics = Statistics.getEmptyStatistics(),
    val hasFollowedAweme: Boolean = true
) : Serializable {
  /**
   * Mapped again on each read, so any code outside 0..3 gives FOLLOW_LOADING, e.g. 7 ->
   * FOLLOW_LOADING.
   */
  val relation: FollowState get() = FollowState.fromValue(_relation)

  companion object {
    private val EmptyRelationInfo = RelationInfo()

    fun getEmptyRelationInfo() = EmptyRelationInfo
  }

  enum class FollowState {
    FOLLOW_NONE,
    FOLLOW_ME,
    FOLLOW_YOU,
    FOLLOW_BI,
    FOLLOW_LOADING; // 占位类型

    /**
     * Equals the ordinal, so fromValue(sign) returns the same state for all five, since 4 falls
     * into the else branch.
     */
    val sign = ordinal

    /**
     * FOLLOW_BI counts as both followed and fan, while ME only as followed and YOU only as fan.
     */
    fun isFollowed() = this in listOf(FOLLOW_ME, FOLLOW_BI)

    fun isFans() = this in listOf(FOLLOW_YOU, FOLLOW_BI)

    companion object {
      fun fromValue(value: Int): FollowState {
        return when (value) {
          0 -> FOLLOW_NONE
          1 -> FOLLOW_ME
          2 -> FOLLOW_YOU
          3 -> FOLLOW_BI
          else -> FOLLOW_LOADING
        }
      }
    }
  }
}
