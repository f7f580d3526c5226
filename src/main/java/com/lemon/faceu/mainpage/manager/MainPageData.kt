/*
 * Pairs the main page's button entries with its background entries; @Keep stops shrinking from
 * removing or renaming it.
 */
package com.lemon.faceu.mainpage.manager

import androidx.annotation.Keep
import com.lemon.faceu.mainpage.model.PageBtnInfo
import com.lemon.faceu.mainpage.model.PageInfo

@Keep
data class MainPageData(
    val items: List<PageBtnInfo>,
    val bg: List<PageInfo>
)
