/*
 * One background entry with image, links, name and a time window, all defaulting to empty or zero.
 */
package com.lemon.faceu.mainpage.model

import androidx.annotation.Keep

@Keep
data class PageInfo(
    val image: String = "",
    val applink: String = "",
    val deeplink: String = "",
    val project_name: String = "",
    val start_time: Long = 0L,
    val end_time: Long = 0L
)
