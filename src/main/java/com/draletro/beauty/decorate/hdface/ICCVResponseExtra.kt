/*
 * Wraps the single log_id string Gson reads from the response's extra object.
 */
package com.draletro.beauty.decorate.hdface

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ICCVResponseExtra(@SerializedName("log_id") val logId: String)
