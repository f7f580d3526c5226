/*
 * Top level of a parsed response, nesting the extra and data objects as their own types.
 */
package com.draletro.beauty.decorate.hdface

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ICCVResponse(
    @SerializedName("status_code")
    val statusCode: Int,
    val message: String,
    val extra: ICCVResponseExtra,
    val data: ICCVResponseData
)
