/*
 * Gson-mapped response envelope carrying a return code, error message, server time, log id and the
 * list page under data.
 */
package com.draletro.beauty.audio.importmuisc.download

import com.google.gson.annotations.SerializedName

data class CollectMusicListRsp(
    @SerializedName("ret")
    val code : String = "",
    @SerializedName("errmsg")
    val errmsg : String = "",
    @SerializedName("svr_time")
    val svrTime : Int = 0,
    @SerializedName("log_id")
    val logID : String = "",
    @SerializedName("data")
    val data : CollectMusicListData = CollectMusicListData()
)
