/*
 * Holds a generic Gson-parsed server reply: a ret code, error message, server time, log id and
 * optional data payload, each defaulting when absent.
 */
package com.lemon.faceu.common.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NetResponse<DATA>(
    @SerializedName("ret")
    val ret: String = "",
    @SerializedName("errmsg")
    val errMsg: String = "",
    @SerializedName("svr_time")
    val svrTime: Long = 0,
    @SerializedName("log_id")
    val logId: String = "",
    @SerializedName("data")
    val data: DATA? = null
)
