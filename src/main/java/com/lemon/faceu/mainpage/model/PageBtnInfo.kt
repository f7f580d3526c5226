/*
 * Describes one button by image, deeplink and project name, each defaulting to empty.
 */
package com.lemon.faceu.mainpage.model

import androidx.annotation.Keep

@Keep
data class PageBtnInfo(
    val image: String = "",
    val deeplink: String = "",
    val project_name: String = ""
)
