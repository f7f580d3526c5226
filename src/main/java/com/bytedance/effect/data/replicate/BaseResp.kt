package com.bytedance.effect.data.replicate

import com.google.gson.annotations.SerializedName

/**
 * @Description 基础返回信息
 */
data class BaseResp(
    @SerializedName("ret")
    val ret: String = "",
    @SerializedName("errmsg")
    val errmsg: String = "",
    @SerializedName("svr_time")
    val serverTime: Long = 0,
    @SerializedName("log_id")
    val logId: String = ""
)
