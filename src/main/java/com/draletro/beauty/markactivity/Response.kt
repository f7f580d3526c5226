/*
 * Generic Gson reply envelope: the keys ret, errmsg, svr_time and log_id fill the header fields,
 * and data holds a DATA-typed payload or null.
 */
package com.draletro.beauty.markactivity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Response<DATA>(
    @SerializedName("ret") val ret: String = "",
    @SerializedName("errmsg") val errMsg: String = "",
    @SerializedName("svr_time") val svrTime: Long = 0L,
    @SerializedName("log_id") val logId: String = "",
    @SerializedName("data") val data: DATA? = null
)
