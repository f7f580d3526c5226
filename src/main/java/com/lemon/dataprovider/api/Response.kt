package com.lemon.dataprovider.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 响应数据
 *
 * @param ret 状态码
 * @param errMsg 错误信息
 * @param svrTime 服务器时间
 * @param logId 日志id
 * @param data 响应数据
 */
@Keep
data class Response<out DATA>(
    @SerializedName("ret")
    val ret: Int = 0,
    @SerializedName("errmsg")
    val errMsg: String = "",
    @SerializedName("svr_time")
    val svrTime: Long = 0L,
    @SerializedName("log_id")
    val logId: String = "",
    @SerializedName("data")
    val data: DATA? = null
)
