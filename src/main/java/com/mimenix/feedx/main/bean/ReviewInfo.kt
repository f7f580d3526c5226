/*
 * Serializable Gson record of a review detail link, with one shared default instance from
 * getEmptyReviewInfo.
 */
package com.mimenix.feedx.main.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ReviewInfo(
    @SerializedName("detail_url")
    val detailUrl: String = ""
): Serializable {
    companion object {
        private val EmptyReviewInfo = ReviewInfo()

        fun getEmptyReviewInfo() = EmptyReviewInfo
    }
}
