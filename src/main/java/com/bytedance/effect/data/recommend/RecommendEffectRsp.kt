/*
 * Gson response envelope for recommended effects, holding status code, error message, server time
 * and log id, with the payload in a nullable DataEntity.
 */
package com.bytedance.effect.data.recommend

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RecommendEffectRsp(
    @SerializedName("code")
    var code: String = "",
    @SerializedName("errmsg")
    var errMsg: String = "",
    @SerializedName("svr_time")
    var serverTime: Long = 0,
    @SerializedName("log_id")
    var logId: String = "",
    @SerializedName("data")
    var data: DataEntity? = null
)
