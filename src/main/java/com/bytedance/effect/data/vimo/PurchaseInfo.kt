/*
 * Gson purchase model, where each field stays -1 or empty when the JSON omits it.
 */
package com.bytedance.effect.data.vimo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PurchaseInfo (
    @SerializedName("Amount")
    var amount: Int = -1,
    @SerializedName("ProductID")
    var productId: String = "",
    @SerializedName("CurrencyCode")
    var currentCyCode: String = ""
)
