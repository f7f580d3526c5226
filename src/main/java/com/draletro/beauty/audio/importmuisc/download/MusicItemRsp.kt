/*
 * Models a Gson-parsed response for a single track, mapping the JSON keys ret and log_id to code
 * and logID, with a default for every field.
 */
package com.draletro.beauty.audio.importmuisc.download

import com.google.gson.annotations.SerializedName

data class MusicItemRsp(
        @SerializedName("ret")
        val code: String = "",
        @SerializedName("errmsg")
        val errmsg: String = "",
        @SerializedName("svr_time")
        val svrTime: Int = 0,
        @SerializedName("log_id")
        val logID: String = "",
        @SerializedName("data")
        val data: MusicItemData = MusicItemData()
)
