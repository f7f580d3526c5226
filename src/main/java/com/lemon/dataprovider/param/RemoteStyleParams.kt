/*
 * Holds default strength values for filter and makeup, parsed from JSON, with separate values for
 * in-house and UGC content. The two getters pick one by flag.
 */
package com.lemon.dataprovider.param

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteStyleParams(
    @SerializedName("default_filter")
    val defaultFilterInhouse: Int = 70,
    @SerializedName("default_makeup")
    val defaultMakeupInhouse: Int = 70,

    @SerializedName("default_filter_ugc")
    val defaultFilterUgc: Int = 100,
    @SerializedName("default_makeup_ugc")
    val defaultMakeupUgc: Int = 100
) {
    /**
     * A true isUgc returns defaultFilterUgc (100 unless set), and false returns
     * defaultFilterInhouse (70 unless set).
     */
    fun getFilterDefaultValue(isUgc: Boolean) = if (isUgc) defaultFilterUgc else defaultFilterInhouse
    fun getMakeupDefaultValue(isUgc: Boolean) = if (isUgc) defaultMakeupUgc else defaultMakeupInhouse
}
