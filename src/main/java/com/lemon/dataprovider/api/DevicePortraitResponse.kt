package com.lemon.dataprovider.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 机型画像数据
 */
@Keep
data class DevicePortraitResponse(
    /**
     * 性别画像
     */
    @SerializedName("gender")
    val gender: String = "",

    /**
     * 年龄分布
     */
    @SerializedName("age_range")
    val ageRange: String = "",

    /**
     * 城市
     */
    @SerializedName("city")
    val city: String = "",

    /**
     * 城市等级
     */
    @SerializedName("city_level")
    val cityLevel: String = "",

    /**
     * 省份
     */
    @SerializedName("province")
    val province: String = ""
) {
    /**
     * 是否为男性
     */
    fun isMale(): Boolean = gender == "male"

    /**
     * 数据是否有效
     */
    fun isValid(): Boolean = gender.isNotBlank() && ageRange.isNotBlank()
}
