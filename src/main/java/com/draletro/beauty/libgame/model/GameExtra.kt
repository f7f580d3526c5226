/*
 * Gson-mapped game extras: an auto-download flag and a detail type, both null when absent.
 */
package com.draletro.beauty.libgame.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GameExtra {

    @SerializedName("auto_download")
    val autoDownload: Boolean? = null

    @SerializedName("detail_type")
    val detailType: Int? = null

}
