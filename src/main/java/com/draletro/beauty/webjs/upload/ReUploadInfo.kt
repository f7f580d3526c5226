/*
 * Gson-persisted record of a failed upload; times are epoch seconds, and the two mutable fields
 * start at 0 and advance per retry.
 */
package com.draletro.beauty.webjs.upload

import com.google.gson.annotations.SerializedName

data class ReUploadInfo (
    @SerializedName("id")
    val id : String,
    @SerializedName("startTime")
    val startTime : Long,
    @SerializedName("endTime")
    val endTime : Long,
    @SerializedName("lastUploadTime")
    var lastUploadTime: Long,
    @SerializedName("uploadTimes")
    var uploadTimes: Int
)
