/*
 * Response envelope of ret and errmsg strings, a DataResp payload, a log id and a server time
 * (JSON key svr_time); absent keys keep defaults.
 */
package com.bytedance.effect.data.replicate

import com.google.gson.annotations.SerializedName

data class ReplicateStyleResp(
    @SerializedName("ret")
    val ret: String = "",
    @SerializedName("errmsg")
    val errmsg: String = "",
    @SerializedName("data")
    val data: DataResp = DataResp(),
    @SerializedName("svr_time")
    val serverTime: Long = 0L,
    @SerializedName("log_id")
    val logId: String = ""
)
