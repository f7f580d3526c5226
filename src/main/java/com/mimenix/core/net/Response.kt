/*
 * Gson reads a server reply's JSON keys into these fields, with the payload's type set by T;
 * svr_time fills serverTime.
 */
package com.mimenix.core.net

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Response<T>(
    @SerializedName("ret")
    val ret: String,

    @SerializedName("errmsg")
    val errmsg: String,

    @SerializedName("data")
    val data: T,

    @SerializedName("svr_time")
    val serverTime: Long = 0,

    @SerializedName("log_id")
    val logId: String = ""
)
