/*
 * Gson model of a relation record. Absent fields default to relation type 0 and followed true.
 */
package com.mimenix.feedx.follow

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class RelationData(
    @SerializedName("relation_type")
    val relation: Int = 0,
    @SerializedName("has_followed_aweme")
    val hasFollowedAweme: Boolean = true
) : Serializable
