/*
 * Holds one afr_data entry as Gson parses it; annotated fields read snake_case JSON keys.
 */
package com.draletro.beauty.decorate.hdface

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ICCVAfrData(
    val algorithm: String,  // 算法名称
    @SerializedName("mask_area")
    val maskArea: Int,  // 掩盖面积
    val pic: String,
    @SerializedName("mask_ratio")
    val maskRatio: Float,  // 掩盖比例
    @SerializedName("pic_conf")
    val picConf: String,
    @SerializedName("pic_url")
    val picUrl: ICCVAfrPicUrl
)
