/*
 * Wraps a server reply read by Gson: a string code, an error message, the server time and a log
 * id.
 */
package com.bytedance.effect.data.vimo

import com.google.gson.annotations.SerializedName

/**
 * data defaults to null, so callers check it before reading the payload.
 */
data class VimoResp(
    @field:SerializedName("code")
    var code: String = "",
    @field:SerializedName("errmsg")
    var errMsg: String = "",
    @field:SerializedName("svr_time")
    var serverTime: Long = 0,
    @field:SerializedName("log_id")
    var logId: String = "",
    @field:SerializedName("data")
    var `data`: DataEntity? = null
)
