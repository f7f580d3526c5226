/*
 * Gson-mapped record of a log re-upload: id, time window, last upload time and a mutable upload
 * count.
 */
package com.draletro.beauty.logupload

import com.google.gson.annotations.SerializedName

data class ReUploadInfo(
    @SerializedName("id")   val id: String,
    @SerializedName("startTime")    val startTime: Long,
    @SerializedName("endTime")  val endTime: Long,
    @SerializedName("lastUploadTime")    var lastUploadTime: Long,
    @SerializedName("uploadTimes")   var uploadTimes: Int
) {
}
