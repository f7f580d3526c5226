/*
 * Gson payload that carries a single status string from the JSON key status.
 */
package com.draletro.beauty.markactivity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StatusResponse(@SerializedName(value = "status") val status:String="")
