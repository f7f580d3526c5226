/*
 * Holds the Gson-mapped reply of a style search: return code, error message, search payload,
 * server time and log id.
 */
package com.bytedance.effect.data.replicate

import com.google.gson.annotations.SerializedName

data class SearchReplicateStyleResp(
    @SerializedName("ret")
    val ret: String = "",
    @SerializedName("errmsg")
    val errmsg: String = "",
    @SerializedName("data")
    val data: SearchDataResp = SearchDataResp(),
    @SerializedName("svr_time")
    val serverTime: Long = 0,
    @SerializedName("log_id")
    val logId: String = "",
)
