/*
 * Gson response that holds the report reasons under reason_list, which may be null.
 */
package com.mimenix.feedx.report.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ReportListRes(
    @SerializedName("reason_list")
    val reasonList: List<ReportItem>? = mutableListOf()
) : Serializable
