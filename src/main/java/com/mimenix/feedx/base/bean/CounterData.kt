/*
 * Serializable record of a like count read from the JSON key like; EmptyCounterData has a zero
 * count.
 */
package com.mimenix.feedx.base.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CounterData(
    @SerializedName("like")
    val like: Long = 0
) : Serializable {

    companion object {
        val EmptyCounterData = CounterData()
    }
}
