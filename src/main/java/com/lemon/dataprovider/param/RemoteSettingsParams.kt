/*
 * Top-level remote settings: an on/off switch, a region mode of type c, and the RemoteParams
 * entries read from the config key.
 */
package com.lemon.dataprovider.param

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import i.n.b.i0.c

/**
 * Constructor defaults are enabled, c.NONE and an empty list.
 */
@Keep
data class RemoteSettingsParams(
    @SerializedName("enable")
    val enable: Boolean = true,

    @SerializedName("region_mode")
    val regionMode: c = c.NONE,

    @SerializedName("config")
    val paramsList: List<RemoteParams> = emptyList()
)
