/*
 * One report reason that Gson reads from its reason_type and text fields, both of which may be
 * null.
 */
package com.mimenix.feedx.report.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ReportItem(
    @SerializedName("reason_type")
    val reasonType: Int? = 0,
    @SerializedName("text")
    val text: String? = "",
) : Serializable
