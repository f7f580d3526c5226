/*
 * Carries the key, token, sk and space values read from JSON by Gson, with @Keep retaining the
 * class through shrinking.
 */
package com.lemon.faceu.common.upload.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GetTokenData(
    @SerializedName("key")
    val key: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("sk")
    val sk: String,
    @SerializedName("space")
    val space: String
)
