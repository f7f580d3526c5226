/*
 * Gson envelope: ret, errmsg mapped to errorMessage, and a nullable payload.
 */
package com.lemon.dataprovider.reqeuest

import com.google.gson.annotations.SerializedName

data class FeedBasicResponse<T>(
        val ret: String,
        @SerializedName("errmsg") val errorMessage: String,
        val data: T?
)
