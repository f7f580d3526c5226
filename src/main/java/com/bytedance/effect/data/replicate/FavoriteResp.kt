/*
 * Gson model of a response envelope, holding a status in ret and errmsg, the server time, a log id
 * and the payload in data.
 */
package com.bytedance.effect.data.replicate

import com.google.gson.annotations.SerializedName

data class FavoriteResp(
    @SerializedName("ret")
    val ret: String = "",
    @SerializedName("errmsg")
    val errmsg: String = "",
    @SerializedName("svr_time")
    val serverTime: Long = 0,
    @SerializedName("log_id")
    val logId: String = "",
    @SerializedName("data")
    val data: DataResp = DataResp()
)
